#!/bin/bash
# Unpacks each AAR that Maven copied to target/aar (classes onto target/classes, and kept apart
# in target/aar-classes) and runs aapt over the app's resources and every AAR's, making R for all.
set -e
T=target
mkdir -p $T/classes $T/aar-classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # an AAR built on the old support libraries is turned to androidx names first
    if ! grep -q 'package="androidx' "$d/AndroidManifest.xml" && unzip -p "$d/classes.jar" | grep -qa android/support/; then
      rm -rf "$d"
      java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$d.jetified.aar"
      unzip -q -o "$d.jetified.aar" -d "$d"; rm "$d.jetified.aar"
    fi
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $T/aar-classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/aar-classes; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
cp -r $T/aar-classes/. $T/classes/
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.bratelor.promise | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
