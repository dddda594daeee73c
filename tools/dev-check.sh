#!/usr/bin/env bash
# usage: dev-check.sh OUTDIR file.java...   (compiles the given files against the AAR classes, R from the
# current src/main/res, stubs/java and src/main/java as source path; prints errors only)
set -u
out=$1; shift
mkdir -p "$out/r" "$out/classes"
cd /work/main
res=(); for d in target/aar-x/*/res; do res+=(-S "$d"); done
pk=$(for d in target/aar-x/*; do [ -s $d/R.txt ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" -J "$out/r" -F "$out/res.ap_" || { echo "AAPT FAILED"; exit 1; }
CP=/root/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar:/work/main/target/classes:$(cat /tmp/cp-main.txt)
javac -nowarn -Xlint:none -Xmaxerrs 2000 -encoding UTF-8 -implicit:none -d "$out/classes" -cp "$CP" -sourcepath "src/main/java:stubs/java:$out/r" "$@" 2>&1 | grep -v '^Note:'
