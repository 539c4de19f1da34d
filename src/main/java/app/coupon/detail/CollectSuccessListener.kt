package app.coupon.detail

import android.content.DialogInterface

/** The collect-success dialog's button: the page loads the coupon again, now the member's. [message] is the server's. */
class CollectSuccessListener(private val view: CouponDetailView2, val message: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        view.presenter?.dismissPanel()
    }
}
