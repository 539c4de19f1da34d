package app.coupon.detail

import android.content.DialogInterface

/**
 * A failed detail load's message dialog (and the exchange error's, as ExchangeErrorListener): its
 * button loads the coupon again.
 */
class DetailErrorListener(private val view: CouponDetailView2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.presenter?.dismissPanel()
    }
}

typealias ExchangeErrorListener = DetailErrorListener
