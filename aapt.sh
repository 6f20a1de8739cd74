#!/bin/bash
# Build step run by Maven: puts each AAR's classes into target/classes, then has Debian's aapt
# make R (the app's and each library's) and the packaged resources that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
res=(-S ../src/main/res) pkgs=
for aar in aar/*.aar; do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs%:}" -M ../src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
