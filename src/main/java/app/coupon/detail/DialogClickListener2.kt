/*
 * Answers a dialog button press according to the type code, without reading which button was
 * pressed. Type 0 asks the coupon detail view's presenter to run showCouponCode for the view's
 * coupon. Type 1 finishes the promotion detail fragment's activity if it has one. Any other type
 * reloads the store detail fragment for its current storeId.
 */
package app.coupon.detail

import android.app.Activity
import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class DialogClickListener2(
    private val target: Any?,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (type) {
            0 -> {
                val view = target as CouponDetailView2
                view.presenter!!.showCouponCode(view.coupon)
            }

            1 -> {
                val fragment = target as PromoteDetailFragment
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }

            else -> {
                val fragment = target as O2OStoreDetailFragment
                fragment.loadStoreDetail(fragment.storeId)
            }
        }
    }
}
