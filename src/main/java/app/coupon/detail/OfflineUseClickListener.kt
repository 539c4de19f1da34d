package app.coupon.detail

import android.view.View

/** The coupon detail page's store-use button: opens the coupon's offline use (its barcode or the in-app confirm). */
class OfflineUseClickListener(private val view: CouponDetailView2) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.openOfflineUse()
    }
}
