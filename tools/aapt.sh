#!/usr/bin/env bash
# aapt.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK
# Explodes the AARs copied by maven-dependency-plugin, rewrites aapt2-only resource syntax for
# aapt v1, then ONE aapt run makes the app's R.java + R.txt and the resource APK that Robolectric
# loads (named in com/android/tools/test_config.properties); R.java per AAR package from R.txt.
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FW=$4
GEN=$T/generated-sources/r

normalize() {  # $1 = a res/ directory (a copy we own)
  [ -d "$1" ] || return 0
  # framework-res is API 29: -v30+ resources may name newer framework symbols (system_neutral1_*)
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]+\(-.*\)?' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' \
    -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' \
    -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
  # aapt v1 rejects forward @id/ references (aapt2 allows them): make every one a @+id/
  find "$1" -mindepth 2 -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
}

# SmartRefreshLayout's AARs name android.support classes: jetify them in place, once
for a in "$T"/aars/main/refresh-*.aar; do
  [ -f "$a.jetified" ] && continue
  java -cp "$T/jetifier/*" "$BASE/tools/Jetify.java" "$a" "$a.tmp" && mv "$a.tmp" "$a" && touch "$a.jetified"
done

for a in "$T"/aars/*/*.aar; do          # explode each AAR once, into a dir of the same name
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"; normalize "$d/res"
  fi
done

rm -rf "$T/res-app"; cp -r "$BASE/src/main/res" "$T/res-app"; normalize "$T/res-app"
rm -rf "$GEN"; mkdir -p "$GEN" "$T/rtxt" "$T/test-classes/com/android/tools"
res=(-S "$T/res-app")                   # first -S wins on duplicates
for a in "$T"/aars/main/*.aar; do
  d=${a%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
# aapt reads a COPY of the manifest (Robolectric reads the original); android: attributes that
# API-29 framework-res lacks (dataExtractionRules, enableOnBackInvokedCallback, ...) are stripped
# from our copies (manifest, res-app, exploded AARs) and aapt is run again.
mkdir -p "$T/aapt"; cp "$BASE/src/main/AndroidManifest.xml" "$T/aapt/AndroidManifest.xml"  # must keep this name
for try in 1 2 3 4 5; do
  if aapt package -f -m --auto-add-overlay \
       -M "$T/aapt/AndroidManifest.xml" -I "$FW" "${res[@]}" \
       -J "$GEN" --output-text-symbols "$T/rtxt" -F "$T/resources.ap_" > "$T/aapt/out.txt" 2>&1; then
    break
  fi
  fixed=0
  while IFS='|' read -r file attr; do
    case "$file" in "$T"/*) sed -i -E "s/[[:space:]]android:$attr=\"[^\"]*\"//g" "$file"; fixed=1
      echo "aapt.sh: stripped android:$attr from $file" ;; esac
  done < <(sed -n "s/^\([^:]*\):[0-9]*: error: No resource identifier found for attribute '\([A-Za-z_]*\)' in package 'android'/\1|\2/p" "$T/aapt/out.txt" | sort -u)
  [ "$fixed" = 1 ] && [ "$try" -lt 5 ] || { cat "$T/aapt/out.txt"; exit 1; }
done

# R for each AAR package: only the AAR's own symbols (its R.txt), values from the app's R.txt.
# (aapt --extra-packages would copy the WHOLE app R into every package: 45k lines x 29, javac +9 s)
declare -A rtxts                        # package -> R.txt files (AARs may share a package)
for a in "$T"/aars/main/*.aar; do
  d=${a%.aar}
  [ -s "$d/R.txt" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$PKG" ] && rtxts[$p]+=" $d/R.txt"
done
for p in "${!rtxts[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR==NR { full[$2" "$3]=$0; next }
    { k=$2" "$3; if ((k in full) && !(k in seen)) { seen[k]=1; if (!($2 in ent)) order[++nt]=$2; ent[$2]=ent[$2] full[k] "\n" } }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i=1;i<=nt;i++) { t=order[i]; print "  public static final class " t " {"
        n=split(ent[t], L, "\n")
        for (j=1;j<=n;j++) if (L[j]!="") { split(L[j], f, " ")
          if (f[1]=="int[]") { v=L[j]; sub(/^[^{]*/, "", v); print "    public static final int[] " f[3] " = " v ";" }
          else print "    public static final int " f[3] " = " f[4] ";" }
        print "  }" }
      print "}" }' "$T/rtxt/R.txt" ${rtxts[$p]} > "$GEN/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
