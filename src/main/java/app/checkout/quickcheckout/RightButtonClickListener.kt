/*
 * Works like the left-button listener: a click calls the popup's alert handler with the stored
 * button's path and type. The dialog and index are ignored.
 */
package app.checkout.quickcheckout

import android.content.DialogInterface
import app.cart.promotion.AlertDialogInfo
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

internal class RightButtonClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val button: AlertDialogInfo.ButtonInfo,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.onAlertButtonClick(
            button.path,
            button.type,
        )
    }
}
