/*
 * Renders the point exchange status layout and sets up its right button. After adding the detail
 * sections, it hides the left button and two wordings and shows the button row. It then picks one
 * of four button states: a login prompt for a logged-out user, a disabled "all redeemed" button
 * when none remain or the coupon has ended, a disabled exchange label when points fall short, and
 * an enabled exchange button otherwise.
 */
package app.coupon.detail;

import android.view.View;

import app.helper.FeatureFlags;

import app.resources.ColorRes;

import app.theme.ColorThemeManager;

import coupon.util.CouponDrawables;
import coupon.util.CouponStrings;

import java.util.Date;

public final class CouponStatusViewState implements CouponStateRenderer {
    /**
     * Public and set by no constructor; it must be assigned before render is called, or the first
     * line throws NullPointerException.
     */
    public CouponDetailView2 view;

    @Override // app.coupon.detail.CouponStateRenderer
    public final void render(View parent) {
        this.view.addMarginView(this.view.getCouponTicketView());
        this.view.addGiftFeatures(false);
        this.view.addPointItem();
        this.view.useTakePeriod = false;
        this.view.addUsageTime();
        this.view.addUsePeriod();
        this.view.addLimitation();
        this.view.addUsablePlace(false);
        this.view.addBranchStore();
        this.view.addItemName();
        this.view.addDescription();
        this.view.addPointExchangeNotice();
        this.view.addUseRules();
        this.view.leftButton.setVisibility(View.GONE);
        this.view.onlineGiftEmptyWording.setVisibility(View.GONE);
        this.view.exchangePointWording.setVisibility(View.GONE);
        this.view.buttonLayout.setVisibility(View.VISIBLE);
        if (FeatureFlags.isLoggedIn()) {
            // Exchange is offered only when the remaining count is above zero and the end time is
            // not before now, so a coupon ending at this exact millisecond still passes.
            if (this.view.coupon.remainingCount > 0 && this.view.coupon.endTime.getTimeLong() >= new Date().getTime()) {
                // The strict greater-than means equal points are enough. For example, a cost of
                // 500 against a balance of 500 enables the button, while a balance of 499 disables
                // it.
                if (this.view.coupon.exchangePoint > this.view.presenter.getPointBalance().doubleValue()) {
                    this.view.rightButton.setText(this.view.getContext().getString(CouponStrings.coupon_point_exchange_list_point_exchange, Integer.toString((int) this.view.coupon.exchangePoint)));
                    this.view.rightButton.setTextColor(this.view.getContext().getResources().getColor(ColorRes.cms_color_white));
                    this.view.rightButton.setBackgroundResource(CouponDrawables.coupon_invalid_btn_bg);
                    this.view.rightButton.setEnabled(false);
                } else {
                    // Same label as the short-balance branch; only the styling, the enabled state
                    // and the attached listener differ.
                    this.view.rightButton.setText(this.view.getContext().getString(CouponStrings.coupon_point_exchange_list_point_exchange, Integer.toString((int) this.view.coupon.exchangePoint)));
                    this.view.rightButton.setBackgroundResource(CouponDrawables.coupon_common_button_bg);
                    ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.view.rightButton);
                    this.view.rightButton.setEnabled(true);
                    // Only this branch attaches an exchange click listener.
                    this.view.rightButton.setOnClickListener(new ExchangeButtonClickListener(this.view, 0));
                }
            } else {
                this.view.rightButton.setText(this.view.getContext().getString(CouponStrings.all_coupon_redeemed));
                this.view.rightButton.setTextColor(this.view.getContext().getResources().getColor(ColorRes.cms_color_white));
                this.view.rightButton.setBackgroundResource(CouponDrawables.coupon_invalid_btn_bg);
                this.view.rightButton.setEnabled(false);
            }
        } else {
            // This branch leaves the enabled state and text color as they were and attaches a
            // login click listener.
            this.view.rightButton.setText(this.view.getContext().getString(CouponStrings.login_to_view_details));
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.view.rightButton);
            this.view.rightButton.setOnClickListener(new TelriNexClickListener(this.view, 0));
        }
        this.view.showOnlyChild(parent);
    }
}
