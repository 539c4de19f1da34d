package app.coupon.detail

import android.view.View

/**
 * Kind 0, the exchange button of a coupon offered for points (CouponStatusViewState): asks to spend
 * the member's points on it, for the way the coupon is used (its use channel).
 */
class ExchangeButtonClickListener(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val coupon = view.coupon ?: return
        view.showPointExchangeDialog(coupon.useChannel)
    }
}
