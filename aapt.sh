#!/bin/bash
# Does for Maven what Android's Gradle plugin would: unpacks the aar libraries into target/classes,
# has aapt make R and the resource apk, and tells Robolectric where that apk and the manifest are.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
packages=
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d $t/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
mkdir -p $t/r $t/test-classes/com/android/tools
aapt package -f -m -J $t/r --auto-add-overlay "${res[@]}" --extra-packages "${packages#:}" \
  -A src/main/assets -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/res.apk
# The project keeps its own Manifest.java.
rm $t/r/com/dravoza/shreeganesha/drivinglicense/Manifest.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $t/res.apk $PWD/src/main/AndroidManifest.xml \
  > $t/test-classes/com/android/tools/test_config.properties
