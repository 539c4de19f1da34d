/*
 * Chooses one of six click actions by kind and casts target to the type that action needs, so a
 * mismatched pair throws ClassCastException. Kind 0 takes one off a cart quantity and collapses
 * the control once it reaches zero. Kind 1 runs a dialog's negative callback, kind 2 submits a
 * four-character verify code, kind 3 routes to the collected coupon list, kind 4 opens the app
 * settings, and any other kind calls target as a function.
 */
package cart

import android.view.View
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.navigation.AppNavigator
import coupon.route.CouponMainTab
import coupon.route.CouponRouter

class MultiActionClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val control = target as ProductCartQtyControlView
                val qty = control.binding.qtyText.text.toString().toIntOrNull()
                // Text that is empty, not a number or 0 skips the decrement, but the zero check
                // below still runs.
                if (qty != null && qty > 0) {
                    control.currentQty = control.currentQty - 1
                    control.onQtyChanged()
                    control.refreshQtyControl()
                }
                // This checks currentQty, not the text: from 1, one click lowers it to 0, fires
                // onQtyCleared and collapses the control.
                if (control.currentQty == 0) {
                    control.onQtyCleared?.invoke()
                    control.collapse()
                }
            }
            1 -> (target as LineBindingPrivacyDialog).onNegativeClick?.invoke()
            2 -> {
                val fragment = target as VerifyCodeFragment
                val verifyCode = fragment.binding.verifyCodeInput.text.toString()
                // Input of any other length, such as 3 characters, is ignored with no feedback.
                if (verifyCode.length == 4) {
                    fragment.verifyCodeViewModel.submitVerifyCode(verifyCode)
                }
            }
            3 -> {
                val activity = target as PribeBexExchangeListActivity
                CouponRouter(activity)
                    .routeForTab(CouponMainTab.CollectedCouponList, CouponType.All)
                    .navigate(activity, null)
            }
            // Kind 4 opens the app settings (location permission denied); the result comes back under request code 1002.
            4 -> AppNavigator.openAppSettings(1002, (target as RetailStoreAddressSelectFragment).requireActivity())
            else -> (target as () -> Unit)()
        }
    }
}
