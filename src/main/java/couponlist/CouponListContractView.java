package couponlist;

import java.util.List;

import app.coupon.ui2.CouponListPresenter;
import couponlistitem.CouponListItem;

/**
 * What the coupon module's list view (com.torlanix.module.coupon.ui.list.CouponListView) does for
 * its presenter: its loading, empty and error states, the coupon rows, and the dialogs and
 * messages of collecting.
 */
public interface CouponListContractView {
    void hideLoading();

    void showLoading();

    void showEmpty();

    void openLoginPage();

    void showError();

    void showClaimAllDialog(int count);

    void notifyCouponChanged(int index);

    void showErrorMessage(String message);

    void showMessage(String message);

    void showCouponDialog(String message);

    void showReceiveSuccess();

    void setCouponList(List<CouponListItem> itemList);

    void showLoginRequiredDialog();

    void refresh();

    void showMessageOrFallback(String fallback, String message);

    void setPresenter(CouponListPresenter presenter);
}
