/*
 * Callback whose target must be a CouponDetailView2; the target is cast on each call, so any other
 * type throws ClassCastException. A true choice opens the view's point-exchange dialog for the
 * Online channel. A false choice serializes the view's coupon with Gson, encodes the coupon ID as
 * a key, and navigates to shop selection from the view's context.
 */
package app.resource;

import com.google.gson.Gson;

import app.coupon.detail.CouponDetailView2;
import app.forcelogout.ForceLogoutHelper;
import app.intent.RouteFactory;
import app.encoding.GsonHolder;
import coupon.dialog.CouponDialogs;
import com.torlanix.module.coupon.service.exchange.Channel;

public final class SettingsCallback implements ForceLogoutHelper.ForceLogoutCallback, CouponDialogs.OnExchangeWayListener {
    public final Object target;

    public SettingsCallback(Object obj) {
        this.target = obj;
    }

    @Override // app.forcelogout.ForceLogoutHelper.ForceLogoutCallback
    public final void onChosen(boolean z) {
        CouponDetailView2 couponDetailView2 = (CouponDetailView2) this.target;
        if (z) {
            couponDetailView2.showPointExchangeDialog(Channel.Online);
        } else {
            // The coupon ID is turned into a string before encoding, so for example ID 42 is
            // passed as "42".
            String key = GsonHolder.encodeKey(String.valueOf(couponDetailView2.coupon.couponId));
            RouteFactory.selectShop(new Gson().toJson(couponDetailView2.coupon), key).navigate(couponDetailView2.context, null);
        }
    }
}
