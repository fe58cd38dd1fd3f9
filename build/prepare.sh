#!/bin/bash
# Maven's generate-sources step: library classes onto the class paths, assets merged, R sources and the
# .ap_ from aapt, the native SQLCipher stand-in, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main=$(aars $T/deps/main-cp.txt)
testonly=$(aars $T/deps/test-cp.txt | grep -vxF "$main" || true)
bash build/aar.sh $T/aar $main
bash build/aar.sh $T/aar-test $testonly
# AAR classes (and their libs/*.jar) into target/classes and target/test-classes, once per class path
unpack() {
    mkdir -p "$2/META-INF"
    [ "$(cat "$2/.aars" 2>/dev/null)" = "$(ls "$1")" ] && return
    mkdir -p "$2"
    for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' 2>/dev/null
        # Kotlin module files keep a name of their own (two libraries may both ship core_release.kotlin_module)
        for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
            n=${j%/classes.jar}; unzip -p "$j" "$m" > "$2/META-INF/${n##*/}-${m#META-INF/}"
        done
    done
    ls "$1" > "$2/.aars"
}
unpack $T/aar $T/classes
[ -n "$testonly" ] && unpack $T/aar-test $T/test-classes
# Assets: the app's and the libraries' (ThreeTenABP's time-zone data)
rm -rf $T/assets && mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for a in $T/aar/*/assets; do [ -d "$a" ] && cp -rn "$a"/. $T/assets/; done
rm -rf $T/generated-sources/r
bash build/aapt.sh $T/aar $T/generated-sources/r $T/efikbible.ap_ $T/assets
mkdir -p $T/native
gcc -shared -fPIC -o $T/native/libsqlcipher.so stubs/native/sqlcipher.c
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/efikbible.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.obtarel.efikbible
EOF
