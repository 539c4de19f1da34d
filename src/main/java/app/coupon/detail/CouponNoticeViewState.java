/*
 * Renders the notice layout in a fixed order: usage time, period, tier level, limits, place, a
 * fixed use-range section, item name, description, an optional notice and the use rules. It then
 * hides the button row and shows only the given parent.
 */
package app.coupon.detail;

import android.text.Html;
import android.view.View;

import coupon.util.CouponStrings;

public final class CouponNoticeViewState implements CouponStateRenderer {
    public final CouponDetailView2 view;

    public CouponNoticeViewState(CouponDetailView2 view) {
        this.view = view;
    }

    @Override // app.coupon.detail.CouponStateRenderer
    public final void render(View parent) {
        this.view.useTakePeriod = false;
        this.view.addUsageTime();
        this.view.addUsePeriod();
        this.view.addMemberTierLevel();
        this.view.addLimitation();
        this.view.addUsablePlace(false);
        String useInRange = this.view.getContext().getString(CouponStrings.detail_item_title_use_range);
        // The content string is passed first and the title second.
        this.view.addDetailSection(this.view.getContext().getString(CouponStrings.detail_item_content_use_range), useInRange);
        this.view.addItemName();
        this.view.addDescription();
        // Coupons holding transfer right get no notice. Others get either the first-download
        // notice or the general one, each parsed as HTML under the notice title.
        if (!this.view.coupon.hasTransferRight) {
            if (this.view.coupon.isFirstDownload()) {
                this.view.addDetailSection(Html.fromHtml(this.view.getContext().getString(CouponStrings.detail_notice_firstdownload)), this.view.getContext().getString(CouponStrings.detail_item_title_notice));
            } else {
                this.view.addDetailSection(Html.fromHtml(this.view.getContext().getString(CouponStrings.detail_notice)), this.view.getContext().getString(CouponStrings.detail_item_title_notice));
            }
        }
        this.view.addUseRules();
        this.view.buttonLayout.setVisibility(View.GONE);
        this.view.showOnlyChild(parent);
    }
}
