#!/usr/bin/env bash
# Compile check for work in progress, outside Maven and its package includes:
#   build/check.sh NAME PATH...     (PATH: .java files or folders under src/main/java or stubs/java)
# javac compiles the given files and every class they reach through the source path; R classes come
# from one aapt run over the current res/. Needs one `mvn -q generate-sources` beforehand.
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target
NAME=$1; shift
OUT=/tmp/check-$NAME; rm -rf "$OUT"; mkdir -p "$OUT/r" "$OUT/classes"
mapfile -t RES < "$T/aapt-res.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(cat "$T/aapt-extra.txt")" -J "$OUT/r" \
  || { echo "check: aapt failed" >&2; exit 1; }
while IFS= read -r r; do rel=${r#"$OUT/r"/}; [ -f "$BASE/src/main/java/$rel" ] && rm -f "$r"; done < <(find "$OUT/r" -name R.java)
FILES=()
for p in "$@"; do
  if [ -d "$p" ]; then while IFS= read -r f; do FILES+=("$f"); done < <(find "$p" -name '*.java'); else FILES+=("$p"); fi
done
javac --release 8 -proc:none -nowarn -Xmaxerrs 5000 -encoding UTF-8 -implicit:class -d "$OUT/classes" \
  -cp "$(cat "$T/classpath.txt"):$T/aar-classes" \
  -sourcepath "$BASE/src/main/java:$BASE/stubs/java:$OUT/r" "${FILES[@]}" 2>&1 | grep -v '^Note:'
exit "${PIPESTATUS[0]}"
