package app.callbacks

import android.content.DialogInterface
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment

/** Finishes the activity of CouponSelectStoreWebViewFragment when the dialog button is clicked. */
class FinishActivityClickListener(
    private val fragment: CouponSelectStoreWebViewFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The activity can be null if the fragment is already detached, and then the click does
        // nothing.
        fragment.activity?.finish()
    }
}
