#!/usr/bin/env bash
# Unpacks the AARs that the build copied, puts their classes on the class path and has aapt
# write R for the app and for each package whose classes read their own R.
set -e
target=${1:-target}
aar=$target/aar
mkdir -p "$target/generated-sources/r" "$target/res" "$target/classes"
for a in "$aar"/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$aar/$n"
  unzip -qo "$a" -d "$aar/$n"
  unzip -qo "$aar/$n/classes.jar" -d "$target/classes" -x "META-INF/*" > /dev/null 2>&1
done
res=""
for n in appcompat-v7-28.0.0 recyclerview-v7-28.0.0 support-compat-28.0.0 coordinatorlayout-28.0.0 lottie-2.7.0 library-1.3 materialish-progress-1.0; do
  res="$res -S $aar/$n/res"
done
packages=android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coreui:android.support.coordinatorlayout:com.airbnb.lottie:com.solmetor.cleaner:android.support.design:cn.pedant.SweetAlert:com.pnikosis.materialishprogress
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/res/resources.ap_" \
  --extra-packages $packages --no-version-vectors
