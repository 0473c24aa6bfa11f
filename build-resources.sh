#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the Android libraries (.aar) that Maven copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt on src/main/res and
# the libraries' res. Gives the R classes of the app and of every library package, and
# target/resources.ap_ with test_config.properties for Robolectric.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for aar in $t/aars/*/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'; fi
    for jar in "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# The committed src/main/java/androidx/cardview/R.java stays: no R is generated for cardview.
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'androidx.cardview' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -J $t/generated-sources/r --extra-packages "$extra" \
    -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.qualenor.bvsschool
PROPS
