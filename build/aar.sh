#!/bin/bash
# Unpacks AARs: build/aar.sh OUT AAR... -> OUT/<name>/{classes.jar,libs/,res/ (fixed for aapt v1),assets/,AndroidManifest.xml}
set -e
out=$1; shift
mkdir -p "$out"
for aar in "$@"; do
    d="$out/$(basename "$aar" .aar)"
    [ -f "$d/.done" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null || [ $? = 11 ]
    [ -d "$d/res" ] && python3 "$(dirname "$0")/fixres.py" "$d/res"
    touch "$d/.done"
done
