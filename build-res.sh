# Unpacks the AARs copied to target/aars and makes R and the resource APK with Debian's aapt.
set -e
T=target
rm -rf $T/aar-res && mkdir -p $T/aar-res $T/classes/com/android/tools $T/generated-sources/r
S="-S src/main/res"; P=""
for f in $T/aars/*.aar; do
  d=$T/aar-res/$(basename $f .aar)
  unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  mkdir -p $d/res
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.apk" \
  > $T/classes/com/android/tools/test_config.properties
