#!/usr/bin/env bash
# Run by the pom in target/: puts each AAR's classes into target/classes, then has Debian's aapt
# make R (with the AARs' own R classes) and the compiled resources that Robolectric reads.
set -e
basedir=$1
mkdir -p aar classes generated-sources/r
res=() pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip exits 11 when a jar holds nothing but META-INF
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$basedir/src/main/AndroidManifest.xml" -S "$basedir/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
