/*
 * View contract the coupon list presenter calls to switch between loading, empty, error and list
 * states. It also uses it to fill in a coupon's title, date, code and store, confirm a deletion
 * and report analytics events.
 */
package app.coupon.ui2;

import java.util.List;

import app.presenter.PresenterView;
import app.widget2.CouponListItem;
import vallelor.Coupon2;

public interface CouponListView extends PresenterView<CouponListPresenter> {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void clearCoupons();

    void showMessage(int resId);

    void showDeleteDialog(Coupon2 coupon, String description);

    void showTitle(int resId);

    void showDate(String dueDate);

    void showCode(String couponCode);

    void showStore(String description);

    void showList();

    void setCouponList(List<CouponListItem> couponList);

    void hideList();

    void refresh();

    void trackEvent(String eventCategory, String eventAction);
}
