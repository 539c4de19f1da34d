/*
 * Keeps e-coupon flags and a cached promotion list in the default shared preferences for the given
 * context. Two boolean flags record whether a first-download coupon was picked and whether
 * auto-draw is allowed. loadPromotion turns the stored JSON back into a list with the shared Gson.
 * toIdMap flattens such a list into a lookup keyed by each coupon id.
 */
package app.coupon4;

import android.content.Context;
import android.content.SharedPreferences;

import app.cookie.DefaultPrefs;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.HashMap;
import java.util.Iterator;

import json.GsonHolder;

public final class ECouponStore {

    public SharedPreferences preferences;
    public ECouponStore(Context context) {
        this.preferences = DefaultPrefs.getDefaultPrefs(context);
    }

    /**
     * Sets the picked flag to true; nothing shown here ever clears it.
     */
    public final void markFirstDownloadPicked() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
        // commit writes to disk before returning, unlike the apply call in setAutoDrawState, which
        // writes in the background.
        editor.commit();
    }

    /** Whether the coupon product page may collect a first-download coupon by itself once (off unless set). */
    public final boolean getCanAutoDraw() {
        return this.preferences.getBoolean("com.ecoupon.firstdownload.auto.draw", false);
    }

    public final void setAutoDrawState(boolean enabled) {
        this.preferences.edit().putBoolean("com.ecoupon.firstdownload.auto.draw", enabled).apply();
    }

    /**
     * Maps each coupon id, as a string, to the id itself.
     */
    public static HashMap toIdMap(ECouponShopECouponList list) {
        // Raw HashMap from each id's string form to the id value; an empty list gives an empty
        // map.
        HashMap map = new HashMap();
        Iterator<ECouponShopECoupon> iterator = list.ShopECouponList.iterator();

        while (iterator.hasNext()) {
            // Outer loop walks the shops and the inner loop walks each shop's coupons, so both
            // lists must be non-null. Null details are skipped, and duplicate ids collapse into
            // one entry.
            for (ECouponDetail detail : iterator.next().ECouponList) {
                if (detail != null) {
                    map.put(String.valueOf(detail.Id), detail.Id);
                }
            }
        }

        return map;
    }

    public final ECouponShopECouponList loadPromotion() {
        SharedPreferences preferences = this.preferences;
        // Returns null when the key was never stored, so callers must handle that case.
        if (preferences.contains("com.ecouponshare.promotion")) {
            String json = preferences.getString("com.ecouponshare.promotion", "");
            return GsonHolder.getGson().fromJson(json, ECouponShopECouponList.class);
        }
        return null;
    }

    /**
     * Leaves preferences null, so it must be assigned before any instance method is called.
     */
    public ECouponStore() {}
}
