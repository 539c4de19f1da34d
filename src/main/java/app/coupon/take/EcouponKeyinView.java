package app.coupon.take;

import app.presenter.PresenterView;

import com.torlanix.data.model.ecoupon.MemberCouponSetupItem;

/**
 * The view component for data input of an e-coupon.
 */
public interface EcouponKeyinView extends PresenterView<EcouponKeyinPresenter> {

    /**
     * Show loading message.
     */
    void showLoading();

    /**
     * Hide loading message.
     */
    void hideLoading();

    /**
     * Show warning panel.
     *
     * @param visible true if warning panel should be visible.
     */
    void setWarningVisible(boolean visible);

    /**
     * Show the message that coupon was collected successfully.
     */
    void showCollectSuccess();


    /**
     * Show failure message that fails to collect coupon.
     */
    void showGetFailure();

    /**
     * Shows msg in a dialog built from item's using start time. In the layout, confirming opens
     * that coupon's detail page.
     */
    void showUsingStartDialog(String msg, MemberCouponSetupItem item);

    /**
     * Navigates to the login screen.
     */
    void openLogin();
    void showMessage(String msg);
}
