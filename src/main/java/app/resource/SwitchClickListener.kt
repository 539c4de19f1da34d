/*
 * Serves as one click listener for several screens, where clickType picks the action and the type
 * target is cast to, so a target that does not match its clickType fails with ClassCastException.
 */
package app.resource

import android.view.View
import app.loyaltypoint2.LoyaltyPointDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import kotlin.jvm.functions.Function3

class SwitchClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val activity = target as ContentFragmentHolderActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val fragment = target as HiddenSalePageFragment
                fragment.viewModel.reload()
            }
            2 -> {
                val caller = target as Function0<*>
                caller.invoke()
            }
            3 -> {
                val dialog = target as LoyaltyPointDialog
                // The typed text is converted into a redeem point and cash value pair, passed to
                // onConfirmed as its second and third arguments after true, and then the dialog is
                // dismissed.
                val (redeemPoint, cashValue) = dialog.calculatePoints(dialog.redeemPriceEditText.text.toString())
                @Suppress("UNCHECKED_CAST")
                val onConfirmed = dialog.onConfirmed as Function3<Boolean, Any?, Any?, Any?>
                onConfirmed.invoke(true, redeemPoint, cashValue)
                dialog.dismiss()
            }
            else -> {
                // Every clickType other than 0 to 3 lands here and expects a
                // MultiLayerNavigationFragment; a detached fragment does nothing.
                val fragment = target as MultiLayerNavigationFragment
                val activity = fragment.activity
                activity?.onBackPressed()
            }
        }
    }
}
