#!/usr/bin/env bash
# Copies src/main/java into <staged dir>, leaving out the files listed in build-excludes.txt
# (paths under src/main/java, one a line; '#' starts a comment). The build compiles the staged copy.
set -euo pipefail
src=$1 list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
cp -r "$src"/. "$out"/
if [ -f "$list" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while IFS= read -r f; do
    [ -n "$f" ] && rm -rf "${out:?}/$f"
  done
fi
exit 0
