#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, merges their classes into target/classes
# and compiles the resources with Debian's aapt into R.java and target/resources.ap_.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes
RES=""; PKGS=""
for a in $T/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf ../$(basename $a)); fi
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf ../aars/$(basename $d)/classes.jar)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && jar xf "../aars/$(basename $d)/libs/$(basename $j)"); done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages ${PKGS#:}:com.evrelin.homebox.common:com.evrelin.ijkplay
