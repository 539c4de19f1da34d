/*
 * Renders the online coupon layout: ticket margin, store info and gift features with true flags,
 * point item, time and period, limits, place, branch store, item text, point notice and rules. It
 * then refreshes the point exchange buttons and shows only the given parent.
 */
package app.coupon.detail;

import android.view.View;

public final class CouponOnlineViewState implements CouponStateRenderer {
    /**
     * Public and set by no constructor, so it must be assigned before render or a
     * NullPointerException follows.
     */
    public CouponDetailView2 view;

    @Override // app.coupon.detail.CouponStateRenderer
    public final void render(View parent) {
        this.view.addMarginView(this.view.getCouponTicketView());
        this.view.addStoreInfo(true);
        this.view.addGiftFeatures(true);
        this.view.addPointItem();
        this.view.useTakePeriod = false;
        this.view.addUsageTime();
        this.view.addUsePeriod();
        this.view.addLimitation();
        this.view.addUsablePlace(true);
        this.view.addBranchStore();
        this.view.addItemName();
        this.view.addDescription();
        this.view.addPointExchangeNotice();
        this.view.addUseRules();
        this.view.updatePointExchangeButtons();
        this.view.showOnlyChild(parent);
    }
}
