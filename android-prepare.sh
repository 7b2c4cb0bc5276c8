#!/usr/bin/env bash
# android-prepare.sh BASEDIR BUILD_DIR PACKAGE
#
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AARs to BUILD_DIR/aar (app) and BUILD_DIR/aar-test (test-scope, from Robolectric).
#  1. unpacks every AAR; extracts its classes.jar (+ libs/*.jar) into target/classes
#     (target/test-classes for test AARs), which javac, kotlinc and surefire all have on the class path
#  2. copies each library's res/, dropping -v30+ qualifier dirs (they reference API 31+ framework
#     resources that the API 29 framework-res.apk lacks)
#  3. builds a stub "android" package that declares android:attr/lStar with its real id (API 31+),
#     so androidx.core's ColorStateListItem styleable keeps its android:lStar entry
#  4. runs aapt: resources apk + R.java for the app package and every library package
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}; PKG=${3:?android package}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "android-prepare: needs aapt, unzip and $FW: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

W=$T/android
GEN=$T/generated-sources/aapt
rm -rf "$W" "$GEN"
mkdir -p "$W/aar" "$W/res" "$GEN" "$T/classes" "$T/test-classes"

# --- 1. AARs -> classes on the class path -----------------------------------------------
unpack() { # AAR DEST_CLASSES_DIR
  local d=$W/aar/$(basename "$1" .aar) j
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
for f in "$T"/aar/*.aar; do unpack "$f" "$T/classes"; done
for f in "$T"/aar-test/*.aar; do if [ -f "$f" ]; then unpack "$f" "$T/test-classes"; fi; done

# --- 1b. app sources: src/main/java less the files listed in build-excludes.txt ------------
# (one path a line, relative to src/main/java; files that don't compile yet stay out of the build)
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
EXCL=$BASE/build-excludes.txt
( cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort ) > "$W/all-src.txt"
if [ -f "$EXCL" ]; then { grep -v -e "^#" -e "^$" "$EXCL" || true; } | sort > "$W/excl.txt"; else : > "$W/excl.txt"; fi
comm -23 "$W/all-src.txt" "$W/excl.txt" > "$W/app-src.txt"
tar -C "$BASE/src/main/java" -cf - -T "$W/app-src.txt" | tar -C "$T/app-src" -xf -

# --- 2. app + library resources --------------------------------------------------------------
# aapt (v1) has no "navigation" resource type: compile res/navigation*/ as res/xml*/ and
# rewrite @navigation/ references; R.navigation is added back to the app's R.java in step 4.
APPRES=$W/app-res
cp -r "$BASE/src/main/res" "$APPRES"
NAV_NAMES=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd=$APPRES/xml${nd##*/navigation}
  mkdir -p "$xd"
  for nf in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$nf" .xml)"); mv "$nf" "$xd/"; done
  rm -rf "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
RES_ARGS=(-S "$APPRES")
EXTRA=()
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar); d=$W/aar/$n
  [ -s "$d/R.txt" ] || continue                 # no resources -> no R class needed
  lib_pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$lib_pkg" = "$PKG" ] || EXTRA+=("$lib_pkg")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$W/res/$n"
    find "$W/res/$n" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    RES_ARGS+=(-S "$W/res/$n")
  fi
done
# Library res was written for aapt2; make it digestible for aapt (v1):
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (format re-declared = "already defined")
#  - <dimen name="d">30%</dimen>            -> <item name="d" type="dimen">30%</item>
#  - <macro name="m">v</macro> (material)   -> every @macro/m replaced by v, definitions dropped
grep -h -o '<macro name="[^"]*">[^<]*</macro>' "$W"/res/*/values*/*.xml 2>/dev/null \
  | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\b|\2|g#' > "$W/macros.sed" || true
find "$W/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
  -e '/<macro name=.*<\/macro>/d'
# aapt (v1) cannot resolve forward references "@id/x" to an id declared later with "@+id/x":
# in XML files (not values) write every "@id/" reference as "@+id/" (declares it if missing)
find "$W/res" "$APPRES" -name '*.xml' -not -path '*/values*' -print0 \
  | xargs -0 sed -i 's#="@id/#="@+id/#g'
if [ -s "$W/macros.sed" ]; then
  { grep -rl "@macro/" "$W/res" || true; } | xargs -r sed -i -f "$W/macros.sed"
  { grep -rl "@macro/" "$W/res" || true; } | xargs -r sed -i -f "$W/macros.sed"   # macros referring to macros
fi

# --- 3. stub framework package: android:attr/lStar (0x01010647, API 31) ----------------------
mkdir -p "$W/android-stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$W/android-stub/AndroidManifest.xml"
cat > "$W/android-stub/res/values/public.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
"$AAPT" package -f -x -M "$W/android-stub/AndroidManifest.xml" -S "$W/android-stub/res" \
  -F "$W/android-stub.apk"

# --- 4. aapt -------------------------------------------------------------------------------
# Manifest copy: Gradle-era manifests may lack package= (namespace lives in build.gradle) and use
# ${applicationId}; aapt (v1) and Robolectric need the package in the manifest.
MANIFEST=$W/AndroidManifest.xml
sed -e "s#\${applicationId}#$PKG#g" "$BASE/src/main/AndroidManifest.xml" > "$MANIFEST"
if ! grep -q 'package="' "$MANIFEST"; then sed -i "0,/<manifest/s#<manifest#<manifest package=\"$PKG\"#" "$MANIFEST"; fi
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)
set +e
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$W/android-stub.apk" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" -F "$W/resources.ap_" > "$W/aapt.log" 2>&1
rc=$?
set -e
# the stub makes libandroidfw warn about the attr type's entry count: harmless, filtered out
grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' "$W/aapt.log" >&2 || true
if [ $rc -ne 0 ]; then echo "android-prepare: aapt failed ($rc)" >&2; exit $rc; fi
# aapt writes each R.java (~2.5 MB, one full copy per package) mostly as javadoc: strip it (5x smaller)
find "$GEN" -name R.java -exec sed -i '/^[[:space:]]*\/\*\*/,/\*\//d' {} +
if [ ${#NAV_NAMES[@]} -gt 0 ]; then   # R.navigation.<name> = R.xml.<name>
  RJ=$GEN/${PKG//.//}/R.java
  XML_IDS=$(awk '/public static final class xml /{x=1} x&&/^    }/{x=0} x' "$RJ")
  {
    echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
      v=$(grep -o " $n=0x[0-9a-f]*;" <<<"$XML_IDS" | cut -d= -f2)
      echo "        public static final int $n=$v"
    done
    echo "    }"
    echo "}"
  } > "$W/R-navigation.txt"
  sed -i '$d' "$RJ"          # drop R's closing brace, append class navigation + brace
  cat "$W/R-navigation.txt" >> "$RJ"
fi

# BuildConfig like AGP's debug variant, unless the sources have one
if [ -z "$(find "$BASE/src/main" -name 'BuildConfig.*' -print -quit)" ]; then
  vcode=$(grep -o 'android:versionCode="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
  vname=$(grep -o 'android:versionName="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
  cat > "$GEN/${PKG//.//}/BuildConfig.java" <<EOF
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${vcode:-1};
  public static final String VERSION_NAME = "${vname:-1.0}";
}
EOF
fi

# --- 5. Robolectric build-system config -------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$W/resources.ap_
android_custom_package=$PKG
EOF
echo "android-prepare: $(ls "$T"/aar/*.aar | wc -l) AARs, R classes for $PKG + ${#EXTRA[@]} library packages, $W/resources.ap_"
