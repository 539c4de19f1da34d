/*
 * Renders the point exchange layout: point item, time and period, limits, place, a fixed use-range
 * section, item text, an HTML point exchange notice and rules. It then hides the button row and
 * shows only the given parent. Unlike the notice layout, it always adds its notice.
 */
package app.coupon.detail;

import android.text.Html;
import android.view.View;

import coupon.util.CouponStrings;

public final class PointExchangeViewState implements CouponStateRenderer {
    /**
     * Must be set before render; no constructor assigns it.
     */
    public CouponDetailView2 view;

    @Override // app.coupon.detail.CouponStateRenderer
    public final void render(View parent) {
        this.view.addPointItem();
        this.view.useTakePeriod = false;
        this.view.addUsageTime();
        this.view.addUsePeriod();
        this.view.addLimitation();
        this.view.addUsablePlace(false);
        String useInRange = this.view.getContext().getString(CouponStrings.detail_item_title_use_range);
        this.view.addDetailSection(this.view.getContext().getString(CouponStrings.detail_item_content_use_range), useInRange);
        this.view.addItemName();
        this.view.addDescription();
        this.view.addDetailSection(Html.fromHtml(this.view.getContext().getString(CouponStrings.detail_notice_pointexchagne)), this.view.getContext().getString(CouponStrings.detail_item_title_notice));
        this.view.addUseRules();
        this.view.buttonLayout.setVisibility(View.GONE);
        this.view.showOnlyChild(parent);
    }
}
