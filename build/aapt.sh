#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path (target/classes),
# and makes R.java for the app and each AAR's package plus the resource table Robolectric reads.
# Usage: aapt.sh <target dir> <R source dir> <framework-res.apk> [<resource table>]
set -euo pipefail
target=$1; out=$2; framework=$3; table=${4:-$1/resources.ap_}
aars=$target/aar; args=(); pkgs=()
mkdir -p "$aars" "$target/classes" "$out"
for f in "$target"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"; unzip -q -o "$f" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
    fi
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml \
    -S src/main/res "${args[@]}" -A src/main/assets -I "$framework" \
    --extra-packages "$extra" -F "$table"
