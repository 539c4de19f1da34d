/*
 * Renders the unusable coupon layout. It uses the same sections as the online layout but without
 * limitation and without refreshing the point exchange buttons, then shows only the given parent.
 */
package app.coupon.detail;

import android.view.View;

public final class CouponUnusableViewState implements CouponStateRenderer {
    /**
     * Must be assigned before render, since no constructor sets it.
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
        this.view.addUsablePlace(true);
        this.view.addBranchStore();
        this.view.addItemName();
        this.view.addDescription();
        this.view.addPointExchangeNotice();
        this.view.addUseRules();
        this.view.showOnlyChild(parent);
    }
}
