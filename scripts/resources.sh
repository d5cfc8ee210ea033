#!/usr/bin/env bash
# Build step run by Maven (generate-sources): gives each AAR of target/aars its classes to the class path
# (unpacked into target/classes) and its res/ to aapt, then has Debian's aapt generate R for the app and
# for every R package that the code and the AARs use, and pack the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.gf.app:com.gf.lib_grpc:com.gf.module_message_center:com.gf.module_react_native:com.gf.quotation"
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
bash scripts/rn-packages.sh  # React Native's AAR into target/aars, RN packages' sources and res
res_dirs=() packages="$APP_PACKAGES"
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar) dir=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    rm -rf $T/classes/META-INF
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
while read -r res package; do
  res_dirs+=(-S "$res") packages="$packages:$package"
done < $T/rn-packages.res
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" -I $FRAMEWORK --extra-packages "$packages" \
  -F $T/resources.ap_
manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$manifest_package
PROPS
# Robolectric's androidx.test:monitor comes as an AAR: its classes.jar goes on surefire's class path
for aar in $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  mkdir -p $T/test-aar/monitor && unzip -qo "$aar" classes.jar -d $T/test-aar/monitor
done
