/*
 * Turns the one-shot result of the member display-settings request into the exchange entry's
 * visibility, which the presenter's view shows or hides once the result arrives on the main
 * thread.
 */
package coupon.exchange

import app.settings.CouponType2
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.observers.DisposableSingleObserver

class ExchangeEntrySubscriber(
    private val presenter: ExchangePresenterImpl
) :
    DisposableSingleObserver<VIPMemberDisplaySettingsData>() {

    override fun onError(e: Throwable) {
        presenter.view.hide()
    }

    override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
        // The entry is shown only when the settings allow exchanging points for e-coupons and the
        // coupon type is not shipping; a null result also hides it.
        if (vipMemberDisplaySettings != null && vipMemberDisplaySettings.IsShowPointExchangeECoupon &&
            presenter.type != CouponType2.SHIPPING_COUPON
        ) {
            presenter.view.show()
        } else {
            presenter.view.hide()
        }
    }
}
