#!/usr/bin/env bash
# Run by Maven in target/: unpacks the AARs' classes, makes R with aapt, and tells Robolectric
# where the manifest and resources are.
set -e
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=; pkgs=
for a in $(find aar -name '*.aar'); do
    d=${a%.aar}; out=classes
    case $a in aar/androidx/*) out=test-classes;; esac
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $out -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
manifest=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evlelor.song.free.noon\n' \
    "$manifest" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
