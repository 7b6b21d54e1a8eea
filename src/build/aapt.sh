#!/bin/bash
# Run by exec-maven-plugin in generate-sources, right after dependency:copy-dependencies has
# copied every AAR (compile + test scope, transitive) to target/aar-files/.
#   1. unpacks each AAR to target/aar/<groupId>.<artifactId>-<version>/
#   2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes
#      -> on the main compile class path and on the test class path
#   3. runs Debian's aapt over src/main/res + every non-empty AAR res/ dir
#      -> target/generated-sources/r/**/R.java (app R in $R_PACKAGE, one R per library package)
#      -> target/resources.ap_ (compiled manifest + resources.arsc + res/), read by Robolectric
#   4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
BASEDIR=$1          # ${project.basedir}
T=$2                # ${project.build.directory}
R_PACKAGE=$3        # Java package of the app's R class
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "missing $tool: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
resargs=(-S "$BASEDIR/src/main/res")    # first -S wins on duplicates: app before libraries
pkgs=()
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  # library code references <its package>.R whenever its R.txt is non-empty
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

cmd=(aapt package -f -m --auto-add-overlay
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${resargs[@]}"
  --custom-package "$R_PACKAGE"
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
  -J "$T/generated-sources/r"
  -F "$T/resources.ap_")
echo "${cmd[@]}" > "$T/aapt-command.txt"
"${cmd[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
