#!/usr/bin/env bash
# Robolectric brings androidx.test as AARs: their classes go to a folder on surefire's class path.
set -euo pipefail
target=$1
rm -rf "$target/test-aar-classes" && mkdir -p "$target/test-aar-classes"
for aar in "$target"/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d) && (cd "$tmp" && jar xf "$aar" classes.jar 2>/dev/null || true)
  [ -f "$tmp/classes.jar" ] && (cd "$target/test-aar-classes" && jar xf "$tmp/classes.jar")
  rm -rf "$tmp"
done
