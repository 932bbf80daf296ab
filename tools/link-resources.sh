#!/usr/bin/env bash
# Links src/main/res with the res/ of every AAR (expanded by the build into target/aar-res) using Debian's aapt
# against Debian's framework-res.apk: writes the R classes of the app's packages and of each AAR's package to
# target/generated-sources/r, the resource package target/resources.ap_ and the test_config.properties through
# which Robolectric loads that package (binary resources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGES="com.evrabex.iamsafebn com.evrabex.user com.evrabex.wiseconnect com.evrabex.app_config com.evrabex.appreg"
res=() packages=($APP_PACKAGES)
for d in "$T"/aar-res/*/; do
  [ -d "$d/res" ] || continue
  case "$d" in
    */constraintlayout-2.*)   # AAPT1 rejects a format on a framework attr (see README): link a copy without it
      fixed="$T/aar-res-fixed/$(basename "$d")"
      rm -rf "$fixed"; mkdir -p "$fixed"; cp -r "$d/res" "$fixed/"
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$fixed/res/values/values.xml"
      res+=(-S "$fixed/res");;
    *) res+=(-S "$d/res");;
  esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
here=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_custom_package=com.evrabex.imsafe
PROPS
