#!/bin/bash
# Packages src/main/res and the manifest with Debian's aapt2, keeping the ids that R.java gives,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
out=target/aapt; mkdir -p $out target/classes/com/android/tools
unzip -p target/monitor/monitor-1.8.0.aar classes.jar > target/monitor/monitor.jar
# one line "com.zallevia.mobile:TYPE/NAME = 0x7f..." per id in R.java; aapt2 ignores those it does not define
awk '/static final class/{t=$5} /public static final int [a-zA-Z0-9_]+=0x/{split($5,a,"=");sub(";","",a[2]);print "com.zallevia.mobile:" t "/" a[1] " = " a[2]}' \
  src/main/java/com/zallevia/mobile/R.java > $out/ids.txt
aapt2 compile --dir src/main/res -o $out/res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids $out/ids.txt -o $out/resources.ap_ $out/res.zip
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$out/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties
