#!/usr/bin/env bash
# Run by Maven (generate-sources): what the Android Gradle plugin would do in a normal build.
#  1. unpack each AAR (target/aars) and put its classes on the classpath (target/classes);
#  2. aapt: R for the app and for every R package the code imports, and the resource .ap_;
#  3. the included sources: src/main/java less the files named in build/not-compiling.txt;
#  4. Robolectric's test_config.properties.
set -euo pipefail
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=uk.co.eldavan.base
# The project's own R packages besides the manifest's (androidx.cardview's R stands in the tree).
OWN_R_PACKAGES=com.renvolia.framework:com.renvolia.framework.base:com.renvolia.framework.utils:com.renvolia.framework.location
mkdir -p $T/classes $T/aar $T/tmp

# 1. AARs
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes || true
  done
  # aapt2-era forms that the older aapt can't read
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
  fi
  touch "$dir"
done

# 2. aapt
stamp=$T/resources.ap_
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -maxdepth 0 -newer $stamp 2>/dev/null)" ] \
   || [ -n "$(find src/main/res src/main/assets -newer $stamp 2>/dev/null | head -1)" ]; then
  res_args=(-S src/main/res)
  packages=$OWN_R_PACKAGES
  for dir in $T/aar/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages="$packages:$pkg"
  done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf $T/generated-sources/r
  mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK_RES \
    "${res_args[@]}" "${assets[@]}" -J $T/generated-sources/r -F $stamp.tmp --extra-packages "$packages"
  # Each R package is a full copy: compile them apart, once, straight to the classes.
  find $T/generated-sources/r -name '*.java' > $T/tmp/r-sources.txt
  javac -nowarn -encoding UTF-8 -d $T/classes @$T/tmp/r-sources.txt
  mv $stamp.tmp $stamp
  resources_new=1
fi

# 3. the included sources
rm -rf $T/src-included
cp -a src/main/java $T/src-included
# New resources may renumber R, whose ids the compiled classes hold: the sources count as changed.
[ -z "${resources_new:-}" ] || find $T/src-included -type f -exec touch {} +
while read -r path; do
  case "$path" in ''|'#'*) ;; *) rm -rf "$T/src-included/$path" ;; esac
done < build/not-compiling.txt

# 3b. the stand-in of the DAB tuner's native library (stubs/native), for Dmb's System.loadLibrary
mkdir -p $T/native
if [ ! -f $T/native/libbroadcast_frame.so ] || [ stubs/native/broadcast_frame.c -nt $T/native/libbroadcast_frame.so ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" stubs/native/broadcast_frame.c -o $T/native/libbroadcast_frame.so
fi

# 4. Robolectric's view of the build; the classes of test-only AARs (androidx.test monitor)
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip -q -o -d $T/tmp/test-aar "$aar" classes.jar && unzip -q -o $T/tmp/test-aar/classes.jar -d $T/test-classes
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$stamp
android_custom_package=$APP_PACKAGE
PROPS
