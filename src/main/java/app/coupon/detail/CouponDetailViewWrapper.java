/*
 * View hosting a presenter of the CouponDetailView contract; it declares nothing more.
 */
package app.coupon.detail;

import app.presenter.PresenterView;

public interface CouponDetailViewWrapper extends PresenterView<CouponDetailView> {
}
