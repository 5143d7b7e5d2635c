#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes.jar onto the class path
# (target/classes), and runs Debian's aapt over the app's and the AARs' resources, which makes
# com.markreader.R, the libraries' R classes and the resource package that Robolectric reads.
# aapt (v1) knows neither <id> tags nor the API 31 attribute lStar: both are rewritten or dropped.
set -euo pipefail
target=$1 framework=$2
classes=$target/classes res=$target/aar-res gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/generated-test-resources/com/android/tools"
rm -rf "$res"
dirs=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -p "$aar" classes.jar > "$target/aars/$name.jar"
  unzip -qo "$target/aars/$name.jar" -x META-INF/MANIFEST.MF -d "$classes" > /dev/null
  mkdir -p "$res/$name"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$res/$name" 2>/dev/null || true
  [ -d "$res/$name/res" ] || continue
  find "$res/$name/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
  dirs+=(-S "$res/$name/res")
  packages+=("$(grep -o 'package="[^"]*"' "$res/$name/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
  --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_resource_apk=$target/resources.ap_
android_custom_package=com.markreader
PROPS
