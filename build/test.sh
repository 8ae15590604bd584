#!/usr/bin/env bash
# Runs tests of work in progress outside Maven and its package includes:
#   build/test.sh NAME TEST_CLASS_FQN...
# Compiles the tests (src/test/java) and everything they reach (src/main/java, stubs/java, stubs/server/java)
# through the source path, builds the resource apk from the current res/, then runs JUnit with Robolectric.
# Needs one `mvn -q generate-sources` beforehand.
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target
NAME=$1; shift
OUT=/tmp/test-$NAME; rm -rf "$OUT"; mkdir -p "$OUT/r" "$OUT/classes" "$OUT/res/com/android/tools"
mapfile -t RES < "$T/aapt-res.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat "$T/aapt-extra.txt")" -J "$OUT/r" \
  -F "$OUT/resources.ap_" || { echo "test: aapt failed" >&2; exit 1; }
while IFS= read -r r; do rel=${r#"$OUT/r"/}; [ -f "$BASE/src/main/java/$rel" ] && rm -f "$r"; done < <(find "$OUT/r" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.taltalio.jyt\n' \
  "$BASE/src/main/AndroidManifest.xml" "$OUT/resources.ap_" > "$OUT/res/com/android/tools/test_config.properties"
FILES=()
for c in "$@"; do FILES+=("$BASE/src/test/java/${c//.//}.java"); done
while IFS= read -r r; do FILES+=("$r"); done < <(find "$OUT/r" -name R.java)   # library R classes are read at run time
CP="$(cat "$T/test-classpath.txt"):$T/aar-classes:$T/aar-test-classes"
javac --release 17 -proc:none -nowarn -Xmaxerrs 500 -encoding UTF-8 -implicit:class -d "$OUT/classes" -cp "$CP" \
  -sourcepath "$BASE/src/test/java:$BASE/src/main/java:$BASE/stubs/java:$BASE/stubs/server/java:$OUT/r" "${FILES[@]}" 2>&1 \
  | grep -v '^Note:'
[ "${PIPESTATUS[0]}" = 0 ] || exit 1
cd "$OUT" && java -Drobolectric.usePreinstrumentedJars=false -Djava.awt.headless=true \
  -Dmaven.repo.local="$HOME/.m2/repository" \
  -cp "$OUT/classes:$OUT/res:$BASE/src/test/resources:$BASE/stubs/server/data:$CP" org.junit.runner.JUnitCore "$@"
