#!/usr/bin/env bash
# Resources: copies the res of the libraries the app's theme and screens need to target/aar-res
# (rewritten where Debian's aapt v1 can't read them), runs aapt, and writes the R classes to
# target/generated-sources/r and the resource package to target/resources.ap_ (Robolectric reads it).
set -euo pipefail
project=$1; target=$2
aars=$target/aars; libres=$target/aar-res; gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# Libraries whose resources are packed (their R classes come from the same table): AppCompat for
# the theme, Material (the files import its R; its widgets need its theme) and what they need.
LIBS="appcompat-1.7.0 appcompat-resources-1.7.0 core-1.15.0 activity-1.9.3 fragment-1.8.5
  savedstate-1.2.1 lifecycle-runtime-android-2.8.7 lifecycle-viewmodel-android-2.8.7
  customview-poolingcontainer-1.0.0 startup-runtime-1.1.1 ui-android-1.7.6 foundation-android-1.7.6
  coordinatorlayout-1.2.0 drawerlayout-1.1.1 transition-1.5.0 swiperefreshlayout-1.1.0
  recyclerview-1.3.2 viewpager2-1.1.0 cardview-1.0.0 material-1.12.0 constraintlayout-2.2.1
  work-runtime-2.10.0 play-services-basement-18.4.0 gridlayout-1.0.0 flexbox-3.0.0 play-services-base-18.5.0 coil-base-2.7.0
  camera-view-1.5.3"
# The app's own R packages (the files import R from each of these).
APP_R="app app.adapter app.couponres app.hotsale app.promotion2 app.resource app.retailres
  app.shoppingcart.service app.wallet.ui base colorresources com.garravio.sdk.wallet com.torlanix.cms
  com.torlanix.module.login com.torlanix.module.shoppingcart com.torlanix.product common core coupon
  design icons memberresources payment2 promotion promotion.routing resource resources resources2
  shoppingcart theme ui.notify walletcore"

mkdir -p "$libres"
S=()
for lib in $LIBS; do
  aar=$aars/$lib.aar
  out=$libres/$lib
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; unzip -qo "$aar" 'res/*' -d "$out"
    python3 "$project/build/lib-res.py" "$out/res"
  fi
  S+=(-S "$out/res")
done

# The R of every library whose classes read their R (R$...) and whose resources are packed here
# (LIBS) or whose R.txt the table covers; not those whose R is in the tree (cardview, recyclerview).
run_aapt() {
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay -J "$gen" -M "$project/src/main/AndroidManifest.xml" \
    -S "$project/src/main/res" "${S[@]}" -A "$project/src/main/assets" -I "$framework" -F "$target/resources.ap_" \
    --output-text-symbols "$target" "$@"
}
run_aapt
set +o pipefail
libr=$target/library-r-packages.txt  # kept until an AAR or this script changes
if [ ! -f "$libr" ] || [ -n "$(find "$aars" "$0" -newer "$libr" -name '*.aar' -o -newer "$libr" -name "$(basename "$0")")" ]; then
rm -f "$libr"; touch "$libr.tmp"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | sed -n '1s/.*"\(.*\)"/\1/p')
  [ -n "$pkg" ] || continue
  [ -e "$project/src/main/java/$(echo "$pkg" | tr . /)/R.java" ] && continue
  unzip -p "$aar" classes.jar > "$target/classes.tmp.jar" 2>/dev/null || continue
  unzip -p "$target/classes.tmp.jar" 2>/dev/null | grep -aq "$(echo "$pkg" | tr . /)/R\\$" || continue
  if ! echo " $LIBS " | tr '\n' ' ' | grep -q " $name "; then
    missing=$(comm -23 <(unzip -p "$aar" R.txt 2>/dev/null | awk '{print $2, $3}' | sort -u) \
      <(awk '{print $2, $3}' "$target/R.txt" | sort -u) | sed -n 1p)
    [ -z "$missing" ] || continue
  fi
  echo "$pkg" >> "$libr.tmp"
done
rm -f "$target/classes.tmp.jar"; mv "$libr.tmp" "$libr"
fi
set -o pipefail
python3 "$project/build/remap-anim.py" "$target/resources.ap_" "$gen" "$target/R.txt"
# the same R in each other package (what aapt's --extra-packages writes, without the wait)
for pkg in $APP_R $(cat "$libr"); do
  mkdir -p "$gen/${pkg//.//}"
  sed "s/^package app\.resources;/package $pkg;/" "$gen/app/resources/R.java" > "$gen/${pkg//.//}/R.java"
done
python3 "$project/build/check-ids.py" "$project/src/main/java" "$gen/app/resources/R.java"
