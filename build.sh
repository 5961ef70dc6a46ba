#!/bin/sh
# Builds in build/ and tests under Robolectric.
set -e
rm -rf build; mkdir -p build/cls/com/android/tools; cd build
tar xzf $(npm pack -s @capacitor/android@6.2.2)
S=../src/main C=package/capacitor/src/main
echo "<project><modelVersion>4.0.0</modelVersion><groupId>leadflow</groupId><artifactId>leadflow</artifactId><version>1</version>
<dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  junit junit 4.13.2 jar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
  androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar)</dependencies></project>" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for a in lib/*.aar; do unzip -q $a -d $a.d; mv $a.d/classes.jar $a.jar; done
for r in lib/*/res $C/res; do aapt2 compile --dir $r -o $r.zip; done
aapt2 compile --dir $S/res -o app.zip
awk -F'[ ;]+' '/class/{t=$6} t=="style"{gsub(/_/,".",$5)} /0x/{print "nl.talmelin.leadflow:"t"/"$5" = "$7}' $S/java/nl/talmelin/leadflow/R.java >ids
aapt2 link -I lib/android-all-*.jar --manifest $S/AndroidManifest.xml -A $S/assets -A $C/assets --stable-ids ids -o app.apk \
  --java gen --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\).*/\1/p' lib/*/AndroidManifest.xml | paste -sd:) app.zip lib/*/res.zip $C/res.zip
echo android_resource_apk=app.apk >cls/com/android/tools/test_config.properties
javac -d cls -cp 'lib/*' $(find ../src $C/java gen -name '*.java')
java -cp 'cls:lib/*' org.junit.runner.JUnitCore nl.talmelin.leadflow.MainActivityTest
