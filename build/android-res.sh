#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin copied the AARs
# (target/aars/main/*.aar = compile+runtime scope, target/aars/test/*.aar = test-only).
#  1. unzip each AAR; its classes.jar (+ libs/*.jar):
#       main AARs -> target/classes            (javac and surefire both see target/classes)
#       test AARs -> target/aar-test-classes   (surefire additionalClasspathElements)
#  2. aapt v1, one run: R.java for the app package and every AAR package -> target/generated-sources/r
#                       resource apk (merged res + compiled manifest)     -> target/resources.ap_
# usage: android-res.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASE=$1 T=$2 FW=$3
GEN=$T/generated-sources/r

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

RES=(-S "$BASE/src/main/res")   # app res first: leftmost -S wins
PKGS=()
for scope in main test; do
  dest=$T/aar-classes; [ $scope = test ] && dest=$T/aar-test-classes
  mkdir -p "$dest"
  for aar in "$T"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'res/*' -d "$d" 2>/dev/null || true  # rc 11: no libs/ or res/
    [ -f "$d/AndroidManifest.xml" ] || { echo "not an AAR: $aar" >&2; exit 1; }
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      ex=(); if unzip -Z1 "$j" | grep '^META-INF/' >/dev/null; then ex=(-x 'META-INF/*'); fi
      unzip -qo "$j" "${ex[@]}" -d "$dest"
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        # aapt v1 knows no <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+): "Found tag id where item is expected";
        # and it reads <attr name="android:x" format="..."/> inside a declare-styleable as a re-definition
        # (constraintlayout 2.0.x): "Attribute "android:alpha" has already been defined"
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        # and it rejects a forward @id/x (x declared later with @+id/x) in layouts (material 1.3+ time picker)
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        RES+=(-S "$d/res")
      fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done
# the app's own modules that read R from their own package
PKGS+=(com.taltalio.inquiry com.module.appointment com.taltalio.smartguidance com.valterio.plugin.familyDoctor
  com.valterio.plugin.medicineRemind com.wz.caldroid com.lanrifen.ecpaysdk com.taltalio.paysdk)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# javac and surefire see target/classes; build/check.sh reads the AAR classes and aapt inputs from here
mkdir -p "$T/classes"; cp -r "$T/aar-classes/." "$T/classes/"
printf '%s\n' "${RES[@]}" > "$T/aapt-res.txt"; echo "$EXTRA" > "$T/aapt-extra.txt"

rm -rf "$GEN"; mkdir -p "$GEN"
AAPT=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  "${RES[@]}"
  -I "$FW"
  --extra-packages "$EXTRA"
  -J "$GEN"
  -F "$T/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${AAPT[@]}" || { echo "aapt failed: $(cat "$T/aapt-command.txt")" >&2; exit 1; }

# A hand-written R.java under src/main/java (ids pinned by res/values/public.xml) wins over the generated one:
# drop the generated copy so javac sees no duplicate class.
while IFS= read -r r; do
  rel=${r#"$GEN"/}
  if [ -f "$BASE/src/main/java/$rel" ]; then rm -f "$r"; echo "android-res: using hand-written src/main/java/$rel"; fi
done < <(find "$GEN" -name R.java)
