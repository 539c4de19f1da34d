/*
 * Implements a dialog button listener that acts on the integer func code rather than on the
 * pressed button, because the dialog and which arguments are ignored. Codes 0, 1 and 2 each cast
 * the target to one type and perform one action on it. Every other code treats the target as a
 * ProductPageActivity. Each code must be paired with a target of the matching type, or the cast
 * throws ClassCastException.
 */
package app.miredor

import android.content.DialogInterface
import android.view.View
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.secondscreen.JaldaBexFragment

class ClickDialogListener(private val target: Any, private val func: Int) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (func) {
            0 -> {
                (target as AbstractProductCardView).handleCartClick()
            }
            1 -> {
                (target as MonthYearPickerDialog).dialog?.cancel()
            }
            2 -> {
                (target as QuickCheckoutOrderInfoPopup).onCheckoutAction(
                        QuickCheckoutViewModel.CheckoutAction.Nothing
                )
            }
            else -> {
                // Hides the disabling overlay, then redraws every item of whichever product screen
                // fragments currently exist.
                val activity = target as ProductPageActivity

                activity.disableView.visibility = View.GONE

                activity.firstScreenFragment?.let { fragment: ProductFirstScreenFragment ->
                    fragment.adapter.notifyItemRangeChanged(
                            0,
                            fragment.adapter.typeAdapter.itemCount
                    )
                }
                activity.secondScreenFragment?.let { fragment: JaldaBexFragment ->
                    fragment.adapter.notifyItemRangeChanged(
                            0,
                            fragment.adapter.typeAdapter.itemCount
                    )
                }
            }
        }
    }
}
