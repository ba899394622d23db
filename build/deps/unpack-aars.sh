#!/usr/bin/env bash
# Unpacks every AAR that copy-dependencies put in target/aar-files: classes.jar and libs/*.jar are merged
# into target/classes (this module's jar), res/assets/AndroidManifest.xml go to target/aar/<name>/ for aapt.
# aapt 1 cannot read some aapt2-only syntax of newer AARs: those lines are mended in the copies.
set -euo pipefail
target=$1
stamp=$(ls "$target"/aar-files | md5sum | cut -d' ' -f1)
[ -f "$target/aar/stamp" ] && [ "$(cat "$target/aar/stamp")" = "$stamp" ] && exit 0
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$target/classes" && jar xf "$j")
  done
  rm -rf "$dir"/classes.jar "$dir"/libs "$dir"/jni "$dir"/*.txt "$dir"/proguard* "$dir"/META-INF
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
      s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;
      s{"\@id/}{"\@+id/}g;'
  fi
done
rm -rf "$target/classes/META-INF/MANIFEST.MF" "$target/classes/META-INF/"*.SF "$target/classes/META-INF/"*.RSA
# What aapt needs from each AAR: the folders that hold res, the packages that get an R.
: > "$target/aar/packages.txt"
for m in "$target"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2 >> "$target/aar/packages.txt"
done
echo "$stamp" > "$target/aar/stamp"
