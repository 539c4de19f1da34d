/*
 * Forwards any press on a dialog button to the popup as the checkout action fixed when the
 * listener was built. The dialog and button index are ignored.
 */
package app.checkout.quickcheckout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

internal class ActionClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val action: QuickCheckoutViewModel.CheckoutAction,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.onCheckoutAction(action)
    }
}
