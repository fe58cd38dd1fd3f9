#!/bin/bash
# Links src/main/res with the unpacked libraries' res: build/aapt.sh AARDIR GENDIR [AP_FILE ASSETSDIR]
# Writes one R.java per package into GENDIR (and the compiled resources into AP_FILE).
set -e
aars=$(realpath "$1"); gen=$(realpath -m "$2"); ap=${3:+$(realpath -m "$3")}; assets=${4:+$(realpath "$4")}
cd "$(dirname "$0")/.."
# aapt v1 has no "navigation" resource type: a staged copy of res/ keeps the graphs as xml resources
res=$(mktemp -d /tmp/efik-res.XXXXXX); trap 'rm -rf "$res"' EXIT
cp -r src/main/res/. "$res"/
navs=$(ls "$res/navigation" 2>/dev/null | sed 's/\.xml$//')
if [ -n "$navs" ]; then
    mkdir -p "$res/xml" && mv "$res"/navigation/* "$res/xml/" && rmdir "$res/navigation"
    grep -rl '@navigation/' "$res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt v1 links a public id only if a values file declares it: declare every @+id of the app's xml files
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" | sort -u | cut -d/ -f2 \
    | grep -vxFf <(grep -rhoE '<item[^>]*type="id"[^>]*name="[^"]+"|<item[^>]*name="[^"]+"[^>]*type="id"' "$res/values"* \
    | grep -oE 'name="[^"]+"' | cut -d'"' -f2) | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > "$res/values/zz_build_ids.xml"
args=(-S "$res")
pkgs=com.obtarel.efikbible.trivia
for d in "$aars"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
[ -n "$ap" ] && args+=(-F "$ap")
[ -n "$assets" ] && args+=(-A "$assets")
mkdir -p "$gen"
aapt package -f -m -M src/main/AndroidManifest.xml "${args[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" --non-constant-id
# androidx.core reads ColorStateListItem_android_lStar, an attribute aapt's framework (API 29) lacks
grep -rl 'ColorStateListItem_lStar' "$gen" | xargs -r sed -i -E \
    's/^( *)public static (final )?int ColorStateListItem_lStar ?= ?([^;]*);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'
# R.navigation.<graph> for the graphs linked as xml
for n in $navs; do
    for r in "$gen"/com/obtarel/efikbible/R.java "$gen"/com/obtarel/efikbible/trivia/R.java; do
        v=$(sed -n "/class xml {/,/}/s/.* int $n *= *\([^;]*\);.*/\1/p" "$r")
        sed -i "0,/^    public static final class xml {/s//    public static final class navigation {\n        public static int $n = $v;\n    }\n&/" "$r"
    done
done
