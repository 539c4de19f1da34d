package app.lanbetro

import android.view.View

import androidx.fragment.app.DialogFragment
import app.coupon.detail.CouponDetailView2

/**
 * Click listener whose action depends on [type]:
 * 0 invokes an optional callback, 1 triggers the coupon detail action,
 * anything else dismisses the store list popup.
 */
class ActionClickListener(
    private val target: Any?,
    private val type: Int,
): View.OnClickListener {
    /**
     * A target that does not match the type's expected class throws ClassCastException; only type
     * 0 tolerates a null target.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as Function0<*>?)?.invoke()
            }
            1 -> {
                // the offline use the coupon detail's confirm dialog asked about
                (target as CouponDetailView2).openOfflineUse()
            }
            else -> {
                // the retail store list popup (RetailStoreListPopup, a bottom sheet dialog fragment)
                (target as DialogFragment).dismiss()
            }
        }
    }
}
