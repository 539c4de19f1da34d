/*
 * Closes the page's host: it hides the keyboard for the fragment's view, then finishes the
 * activity if the fragment's context is one.
 */
package coupon.transfer

import android.app.Activity
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.util.LayoutInflaters

class FinishHostAction(private val fragment: CouponTransferFragment) : () -> Unit {
    override fun invoke() {
        val transferFragment = fragment

        with (transferFragment) {

            LayoutInflaters.hideKeyboard(requireContext(), requireView())

            val context = requireContext()
            // If the context is not an Activity, only the keyboard is hidden.
            val activity = context as? Activity
            activity?.finish()
        }
    }

}
