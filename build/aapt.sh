#!/usr/bin/env bash
# Resources: copies the res of the libraries the app's theme and screens need to target/aar-res
# (rewritten where Debian's aapt v1 can't read them), runs aapt, and writes the R classes to
# target/generated-sources/r and the resource package to target/resources.ap_ (Robolectric reads it).
set -euo pipefail
project=$1; target=$2
aars=$target/aars; libres=$target/aar-res; gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# Libraries whose resources are packed (their R classes come from the same table).
LIBS="appcompat appcompat-resources core activity fragment savedstate lifecycle-runtime-android
  lifecycle-viewmodel-android customview-poolingcontainer startup-runtime ui-android foundation-android
  coordinatorlayout drawerlayout transition swiperefreshlayout recyclerview viewpager2 cardview"
# The app's own R packages (the files import R from each of these).
APP_R="app app.adapter app.couponres app.hotsale app.promotion2 app.resource app.retailres
  app.shoppingcart.service app.wallet.ui base colorresources com.garravio.sdk.wallet com.torlanix.cms
  com.torlanix.module.login com.torlanix.module.shoppingcart com.torlanix.product common core coupon
  design icons memberresources payment2 promotion promotion.routing resource resources resources2
  shoppingcart theme ui.notify walletcore"

mkdir -p "$libres"
S=()
for lib in $LIBS; do
  aar=$(ls "$aars"/"$lib"-[0-9]*.aar)
  out=$libres/$(basename "$aar" .aar)
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; unzip -qo "$aar" 'res/*' -d "$out"
    # aapt2-only <id name=".."/> -> <item type="id" name=".."/>; android:lStar (API 31) -> a plain attr
    find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
  fi
  S+=(-S "$out/res")
done

# The R of every library whose R.txt the table covers, except those whose R is in the tree.
run_aapt() {
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay -J "$gen" -M "$project/src/main/AndroidManifest.xml" \
    -S "$project/src/main/res" "${S[@]}" -I "$framework" -F "$target/resources.ap_" \
    --output-text-symbols "$target" "$@"
}
run_aapt
set +o pipefail
extra=$(echo $APP_R | tr ' ' '\n')
for aar in "$aars"/*.aar; do
  pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | sed -n '1s/.*"\(.*\)"/\1/p' || true)
  [ -n "$pkg" ] || continue
  [ -e "$project/src/main/java/$(echo "$pkg" | tr . /)/R.java" ] && continue
  names=$(unzip -p "$aar" R.txt 2>/dev/null | awk '{print $2, $3}' | sort -u)
  [ -n "$names" ] || continue
  missing=$(comm -23 <(echo "$names") <(awk '{print $2, $3}' "$target/R.txt" | sort -u) | sed -n 1p)
  [ -z "$missing" ] && extra="$extra"$'\n'"$pkg"
done
set -o pipefail
run_aapt --extra-packages "$(echo "$extra" | sort -u | paste -sd:)"
python3 "$project/build/remap-anim.py" "$target/resources.ap_" "$gen" "$target/R.txt"
python3 "$project/build/check-ids.py" "$project/src/main/java" "$gen/app/resources/R.java"
