#!/usr/bin/env bash
# Android build steps that plain Maven lacks. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:copy-dependencies copied
# every .aar to target/aars/<scope>/.
#
#  1. unpack each AAR (uses classes.jar, libs/*.jar, res/, AndroidManifest.xml)
#  2. put the AAR classes on the class path: compile/runtime AARs are unzipped
#     into target/classes, test AARs (androidx.test:monitor, ...) into
#     target/test-classes (Maven itself leaves AAR classes off every class path)
#  3. aapt (Debian package "aapt", v1) against Debian's framework-res.apk
#     (package "android-framework-res"):
#       - merges src/main/res with the res/ of every main AAR
#         (app first = wins; AAR folders are overlays, hence --auto-add-overlay)
#       - R.java for the app package and, via --extra-packages, for every AAR
#         package (androidx.fragment.R, androidx.core.R, ...): an AAR's
#         classes.jar has no R classes but references them at run time
#       - the binary resource package (.ap_: resources.arsc, compiled XML,
#         binary manifest, src/main/assets) that Robolectric's binary
#         resources mode loads
#
#  4. empty target/build-sources, which the pom then fills with the sources
#     that compile (src/main/java and stubs/, less its exclude list)
#
# Usage: android-prep.sh BASEDIR BUILD_DIR [ANDROID_ALL_JAR]
set -euo pipefail

BASEDIR=$1
BUILD=$2
AARS=$BUILD/aars
UNPACKED=$BUILD/aars-unpacked
GEN=$BUILD/generated-sources/r
APK=$BUILD/android/app.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$BUILD/build-sources"

# 1 + 2: unpack AARs and put their classes on the class path
rm -rf "$UNPACKED"
main_dirs=()
unpack() {  # $1 = .aar, $2 = class output folder; sets $dir to the unpack folder
  local aar=$1 jar
  dir=$UNPACKED/$(basename "${aar%.aar}")
  mkdir -p "$dir" "$2"
  unzip -qq -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$2"; fi
  done
  # aapt v1 predates the <id name="x"/> shorthand (aapt2 only):
  # "values.xml:3: error: Found tag id where item is expected"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item name="\1" type="id"/>#g' {} +
  fi
}
shopt -s nullglob
for aar in "$AARS"/compile/*.aar "$AARS"/runtime/*.aar; do
  unpack "$aar" "$BUILD/classes"
  main_dirs+=("$dir")
done
for aar in "$AARS"/test/*.aar; do
  unpack "$aar" "$BUILD/test-classes"
done
shopt -u nullglob
rm -f "$BUILD/classes/META-INF/MANIFEST.MF" "$BUILD/test-classes/META-INF/MANIFEST.MF"

# 2b: android-all declares Context.getUserId() (int), which the SDK's android.jar hides, so javac
# rejects the Unity bridge's own public String getUserId(). For compiling only, the two classes
# declaring it go first on the class path with that name changed; the pom's
# android-hidden-api-restore removes them after compiling, so the tests run on the real ones.
if [ -n "${3:-}" ]; then
  mkdir -p "$BUILD/classes/android/content"
  for cls in android/content/Context.class android/content/ContextWrapper.class; do
    # the constant-pool entry holding exactly "getUserId" (tag 1, length 9)
    unzip -p "$3" "$cls" | perl -0777 -pe 's/\x01\x00\x09getUserId/\x01\x00\x09getUserI_/' > "$BUILD/classes/$cls"
  done
fi

# 3: aapt
res_args=(-S "$BASEDIR/src/main/res")
if [ -d "$BASEDIR/src/main/assets" ]; then res_args+=(-A "$BASEDIR/src/main/assets"); fi
packages=()
for dir in "${main_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"
mkdir -p "$GEN" "$(dirname "$APK")"
echo "android-prep: ${#main_dirs[@]} main AARs; aapt args: ${res_args[*]#$BUILD/}; extra R packages: $extra"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
echo "android-prep: wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java files"
