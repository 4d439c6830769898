#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aars and src/main/res into target/resources.ap_ and R
# with Debian's aapt, and puts each AAR's classes into target/classes (Maven puts no .aar on a classpath).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
APP=com.elvania.easymobile
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

stamp=$T/aars/.unpacked
if [ ! -f "$stamp" ] || [ -n "$(find $T/aars -name '*.aar' -newer "$stamp")" ]; then
  rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null; done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/>, format= on android: attrs in declare-styleable,
      # nor a forward @id/ in a layout.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch "$stamp"
fi

libres=()
packages=()
for dir in $T/aar-x/*/; do
  [ -d "$dir/res" ] && libres+=(-S "$dir/res")
  pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
done

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F $T/resources.ap_

# One R for all: the app's nested classes lose final, and each library's R extends them
# (a static field is found through the superclass).
appR=$GEN/${APP//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' "$appR"
types=$(sed -n -E 's/.*public static class ([a-z_]+) \{.*/\1/p' "$appR")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$APP" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"
  } > "$out"
done
