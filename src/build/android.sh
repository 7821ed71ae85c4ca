#!/usr/bin/env bash
# Android build step run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes
# onto the class paths), makes R and the resource apk with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
T=$1
BASE=$(cd "$(dirname "$0")/../.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

jetify() { # AAR that refers to android.support -> its AndroidX copy (made once) by src/build/Jetify.java
  local out="$T/jetified/$(basename "$1")"
  if [ ! -f "$out" ]; then
    mkdir -p "$T/jetified/tmp"
    java -cp "$T/jetifier/*" "$BASE/src/build/Jetify.java" "$1" "$T/jetified/tmp/$(basename "$1")" >&2 || return 1
    mv "$T/jetified/tmp/$(basename "$1")" "$out"
  fi
  echo "$out"
}

unpack() { # aar -> folder, AAPT2-only syntax rewritten for aapt v1
  local aar=$1 dir="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    case $(basename "$aar") in materialdatetimepicker-*.aar) aar=$(jetify "$aar") || exit 1 ;; esac
    unzip -qo "$aar" -d "$dir.tmp"
    if [ -d "$dir.tmp/res" ]; then
      find "$dir.tmp/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir.tmp/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    mv "$dir.tmp" "$dir"
  fi
  echo "$dir"
}

main=$(tr ':' '\n' < "$T/aar-main.txt" | grep . || true)
all=$(tr ':' '\n' < "$T/aar-test.txt" | grep . || true)
res_args=() pkgs=()
for aar in $main; do
  dir=$(unpack "$aar")
  unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  unzip -qo "$dir/classes.jar" "META-INF/*.kotlin_module" -d "$T/classes" 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'; done
  [ -d "$dir/assets" ] && mkdir -p "$T/assets" && cp -r "$dir/assets/." "$T/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $all; do
  case " $main " in *" $aar "*) continue ;; esac
  dir=$(unpack "$aar")
  unzip -qo "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
done

extra=$(printf '%s\n' "${pkgs[@]}" $(cat "$BASE/src/build/r-packages.txt" 2>/dev/null) | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" -J "$T/generated-sources/r" --extra-packages "$extra" \
  $([ -d "$T/assets" ] && echo -A "$T/assets") -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.cytezo.paybingo
CONF
