#!/bin/sh
# Links the app's res/ and the AARs' res/ into one resource APK for Robolectric with Debian's aapt,
# writes the AARs' R classes (not the app's: src/main/java/.../R.java stays the app's R), and puts
# each AAR's classes.jar onto the class path by unpacking it into target/classes (test-only AARs
# into target/test-classes).
# Called by exec-maven-plugin in generate-sources, from the project's base directory, after
# maven-dependency-plugin copied the AARs into target/aar-main and target/aar-test.
# Needs the Debian packages aapt, android-framework-res and unzip.
# Usage: sh tools/link-resources.sh TARGET_DIR JAVA
set -eu

T=${1:-target}
JAVA=${2:-java}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt

# 0. public.xml and ids.xml pin what res/ defines to the ids that the checked-in R.java gives.
"$JAVA" tools/PinIds.java src/main/java/com/raldador/cutepet/R.java src/main/res

rm -rf "$T/aar" "$GEN" "$T/aapt" "$T/aapt-res"
mkdir -p "$T/aar" "$GEN" "$T/aapt" "$T/classes" "$T/test-classes"

# 1. Unpack every AAR; its classes go where Maven's compilers and Surefire look for classes.
for aar in "$T"/aar-main/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d "$T/classes"
  for lib in "$d"/libs/*.jar; do
    if [ -e "$lib" ]; then unzip -q -o "$lib" -d "$T/classes"; fi
  done
done
for aar in "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$T/aapt/test-aar-classes.jar"
  unzip -q -o "$T/aapt/test-aar-classes.jar" -d "$T/test-classes"
done
rm -f "$T/aapt/test-aar-classes.jar"

# 2. aapt (v1) reads two spellings that AAPT2-built AARs use but it does not:
#    <id name="x"/>  ->  <item type="id" name="x"/>
#    <attr format="..." name="android:x"/> inside a styleable  ->  <attr name="android:x"/>
for f in "$T"/aar/*/res/values*/*.xml; do
  [ -e "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' "$f"
done

# 3. aapt (v1) aborts ("First type is not attr!") unless type 0x01 is attr; the given R.java has
#    anim at 0x01 and attr at 0x03. Link a copy of res/ whose public.xml has the two swapped,
#    and swap them back in the APK and the R classes afterwards (SwapResTypes.java).
cp -R src/main/res "$T/aapt-res"
for f in "$T"/aapt-res/values*/public.xml; do
  if [ -e "$f" ]; then "$JAVA" tools/SwapResTypes.java 01 03 "$f"; fi
done

# 4. One -S per AAR that has res/ (the app's own res/ first: the first one wins), and the
#    package of every AAR that has symbols, so that aapt writes its R class too.
set --
PKGS=""
for d in "$T"/aar/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
# R classes of the libraries that stand in stubs/ (no AAR brings them) and that the code names:
# each is the app's resource table under that package (DialogX's color/black80, the ad SDK's
# id/message).
PKGS="$PKGS${PKGS:+:}com.kongzue.dialogx:com.torvalia.ad"
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$T/aapt-res" "$@" \
  -F "$T/resources.ap_" \
  -J "$GEN" ${PKGS:+--extra-packages "$PKGS"} \
  --output-text-symbols "$T/aapt"

# 5. aapt also wrote the app's own R.java: keep it out of the sources (the given R.java is the
#    app's R); it stays next to R.txt for comparison.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
mv "$GEN/$(echo "$APP_PKG" | tr . /)/R.java" "$T/aapt/R.java"

# 6. Back to the given R.java's type ids: anim 0x01, attr 0x03.
"$JAVA" tools/SwapResTypes.java 01 03 "$T/resources.ap_" "$GEN" "$T/aapt/R.java" "$T/aapt/R.txt"
