#!/usr/bin/env bash
# The source lists that kotlinc and javac read: src/main/java but the left-out files, stubs/, aapt's R.
set -euo pipefail
root=$1 target=$2 leftout=${3:-}
src=$root/src/main/java
# No class of an earlier run may stand in for a file that is left out now.
rm -rf "$target/classes"
excluded=$(mktemp)
printf '%s\n' "$leftout" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' | sort -u > "$excluded" || true
while read -r f; do
  [ -e "$src/$f" ] || { echo "left-out file not found: $f" >&2; exit 1; }
done < "$excluded"
{
  (cd "$src" && find . -name '*.kt' -o -name '*.java') | sed 's|^\./||' | sort | comm -23 - "$excluded" | sed "s|^|$src/|"
  find "$root/stubs" "$target/generated-sources/r" -name '*.kt' -o -name '*.java' | sort
} > "$target/main-sources.txt"
grep '\.java$' "$target/main-sources.txt" > "$target/java-sources.txt"
rm -f "$excluded"
# kotlin-maven-plugin skips a run whose source folders hold no .kt file; the list above is what it compiles.
mkdir -p "$target/generated-sources/kotlin" && echo '// see sources.sh' > "$target/generated-sources/kotlin/Sources.kt"
