/*
 * Gift coupon dialog behaviour bound to one view, message and coupon. Its three navigation actions
 * open this coupon's detail route, the collected gift list tab or the shopping cart, each using
 * the view's context. getMessage returns the stored message.
 */
package app.coupon.detail;

import app.deeplink.ShoppingCartRouter;
import app.intent.RouteFactory;

import com.torlanix.data.model.ecoupon.v2.CouponType;

import coupon.dialog.ValleLorDialog;
import coupon.route.CouponMainTab;
import coupon.route.CouponRouter;

import vallelor.Coupon2;

public final class CouponUseDialogCallback implements ValleLorDialog.GiftCouponBehavior {
    public final CouponDetailView2 view;
    public final String message;
    public final Coupon2 coupon;

    public CouponUseDialogCallback(CouponDetailView2 view, String message, Coupon2 coupon) {
        this.view = view;
        this.message = message;
        this.coupon = coupon;
    }

    @Override // coupon.dialog.ValleLorDialog.GiftCouponBehavior
    public final void goToDetail() {
        Coupon2 coupon = this.coupon;
        // Uses the coupon passed at construction, not the view's current coupon, and marks the
        // origin with a fixed string.
        RouteFactory.couponDetailRoute(coupon.couponId, "arg_from_my_gift_coupon", coupon.sourceId).navigate(this.view.getContext(), null);
    }

    @Override // coupon.dialog.ValleLorDialog.GiftCouponBehavior
    public final String getMessage() {
        return this.message;
    }

    @Override // coupon.dialog.ValleLorDialog.GiftCouponBehavior
    public final void goToMyList() {
        CouponDetailView2 view = this.view;
        // A new router is built on each call from the view's context.
        new CouponRouter(view.getContext()).routeForTab(CouponMainTab.CollectedCouponList, CouponType.Gift).navigate(view.getContext(), null);
    }

    @Override // coupon.dialog.ValleLorDialog.GiftCouponBehavior
    public final void goToShoppingCart() {
        new ShoppingCartRouter(this.view.getContext()).openShoppingCart();
    }
}
