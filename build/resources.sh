#!/usr/bin/env bash
# Puts the classes of the AAR libraries on the class path and compiles the app's resources with aapt.
# Arguments: main or test, then the build folder (target/ by default).
# main: AARs of the app go into target/classes, aapt writes R under target/generated-sources/r and
#       target/resources.ap_, and Robolectric's test_config.properties points at them.
# test: AARs that only the tests bring (androidx.test:monitor) go into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
kind=$1
target=${2:-$PWD/target}
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar, classes folder
  local dir=$target/aar/unpacked/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

if [ "$kind" = test ]; then
  mkdir -p "$target/test-classes"
  for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
  done
  exit 0
fi

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$target/aar/unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=playerx.videoultasmooth.comfortapps
EOF
