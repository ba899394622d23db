#!/usr/bin/env bash
# R classes and the resource package, with Debian's aapt: the app's res first (it wins), then each AAR's.
# One R is written for the app, for each package of its own whose R the code imports, and for each AAR.
set -euo pipefail
root=$1 aar=$2 target=$3
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
args=(-S "$root/src/main/res")
for d in "$aar"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
done
extra=com.project.vivareal.core:com.project.vivareal.propertyDetails:com.jalderex.scheduler:com.jalderex.videoplayer
extra+=":$(paste -sd: "$aar/packages.txt")"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# Robolectric's binary resources mode finds the manifest and the resource package through this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.project.vivareal
PROPS
