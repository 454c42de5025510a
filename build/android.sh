#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run in generate-sources:
# unpacks each AAR's classes onto the class path, runs aapt once for R and the resource APK,
# and tells Robolectric where that APK is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() ; pkgs=() ; seen=" "
unpack() { # $1 = list of AARs, $2 = class directory
    for aar in $(tr ':' '\n' < "$1"); do
        [ -f "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar); [[ "$seen" == *" $d "* ]] && continue; seen+="$d "
        [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        if [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then pkgs+=("$pkg"); fi
    done
}
unpack $T/aars.txt $T/classes
unpack $T/aars-test.txt $T/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=dorrerix.elitecliente
EOF
