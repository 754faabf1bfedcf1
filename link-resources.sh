#!/bin/bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar: puts each AAR's classes
# on the class path (target/classes, or target/test-classes for the test ones), links src/main/res
# with every main AAR's res through Debian's aapt into target/resources.ap_, writes the R classes of
# the AARs' packages, and tells Robolectric where the manifest and the resources are.
# com.elbetia.download and androidx.fragment get no R here: theirs are committed.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar/x generated-sources/r
res=() pkgs=()
for aar in aar/main/*.aar aar/test/*.aar; do
    [ -f "$aar" ] || continue
    d=aar/x/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case $aar in aar/main/*) out=classes ;; *) out=test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
    done
    [ $out = classes ] || continue
    if [ -d "$d/res" ]; then
        # aapt v1 rejects <id name="x"/>; <item type="id" name="x"/> is the same resource.
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$pkg" = androidx.fragment ] || pkgs+=("$pkg")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -F resources.ap_ -J generated-sources/r \
    --custom-package "${pkgs[0]}" --extra-packages "$(IFS=:; echo "${pkgs[*]:1}")"
mkdir -p test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" com.elbetia.download \
    > test-classes/com/android/tools/test_config.properties
