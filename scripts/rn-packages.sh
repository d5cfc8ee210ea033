#!/usr/bin/env bash
# Build step run by scripts/resources.sh: fetches React Native 0.59.10 and the RN packages of package.json from
# npm (once, or when package.json / package-lock.json change), puts React Native's AAR beside the other AARs in
# target/aars, copies each RN package's Android Java sources into target/generated-sources/rn-packages (a source
# root in pom.xml; gesture-handler keeps its core in android/lib) and lists in target/rn-packages.res each
# package's res/ with its R package for aapt. Left out: react-native-webview's Kotlin event classes (Java
# stand-ins in stubs/java) and react-native-camera's mlkit flavour (its general flavour is used).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
if [ ! -e node_modules/.package-lock.json ] || [ package.json -nt node_modules/.package-lock.json ] \
    || { [ -e package-lock.json ] && [ package-lock.json -nt node_modules/.package-lock.json ]; }; then
  npm install --ignore-scripts --no-audit --no-fund
  touch node_modules/.package-lock.json
fi
mkdir -p $T/aars
cp -p node_modules/react-native/android/com/facebook/react/react-native/*/react-native-*[0-9].aar $T/aars/
out=$T/generated-sources/rn-packages
mkdir -p $out
: > $T/rn-packages.res
for pkg in $(node -p 'Object.keys(require("./package.json").dependencies).filter(p => p != "react-native").join(" ")'); do
  src=$PWD/node_modules/$pkg/android/src
  mark=$out/.$(echo "$pkg" | tr / _)@$(node -p "require('./node_modules/$pkg/package.json').version")
  if [ ! -e "$mark" ]; then
    for java in "$src/main/java" "$src/general/java" "$src/../lib/src/main/java"; do
      if [ -d "$java" ]; then (cd "$java" && find . -name '*.java' -exec cp -p --parents -t "$OLDPWD/$out" {} +); fi
    done
    touch "$mark"
    if [ "$pkg" = react-native-webview ]; then
      # android-all (the JVM's Android) shows WebChromeClient's hidden openFileChooser(cb, type, capture)
      # as public, the SDK's android.jar hides it: the library's override must be public here
      sed -i 's/protected void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture)/public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture)/' \
        $out/com/reactnativecommunity/webview/RNCWebViewManager.java
    fi
  fi
  if [ -d "$src/main/res" ]; then
    # as in an AAR, a library's <public> lines (which carry no ids) stay out of the app's resources
    res=$T/rn-res/$(echo "$pkg" | tr / _)
    [ -d "$res" ] || { mkdir -p "$res" && cp -rp "$src/main/res" "$res/" && rm -f "$res"/res/values/public.xml; }
    echo "$res/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/main/AndroidManifest.xml" | head -1)" >> $T/rn-packages.res
  fi
done
# the BuildConfig that Gradle would generate for async-storage, with its build.gradle's defaults
config=$out/com/reactnativecommunity/asyncstorage/BuildConfig.java
[ -e $config ] || cat > $config <<'JAVA'
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
  public static final Long AsyncStorage_db_size = 6L;
  public static final boolean AsyncStorage_useDedicatedExecutor = false;
}
JAVA
