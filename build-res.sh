#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files (classes onto the class path, resources
# to aapt), then has aapt generate ru.norrivan.concrete10.R and pack the resources for Robolectric.
set -e
T=$PWD/target
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() packages=()
for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$T/aar/$name" && (cd "$T/aar/$name" && jar xf "$aar")
    case "$name" in *.monitor|*.espresso-idling-resource) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
    [ -f "$T/aar/$name/classes.jar" ] && (cd "$out" && jar xf "$T/aar/$name/classes.jar" && rm -rf META-INF)
    if [ -d "$T/aar/$name/res" ] && [ "$out" = "$T/classes" ]; then
        res+=(-S "$T/aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
