/*
 * Dialog click handler that forwards the right button's type and path to the presenter's
 * showMessage, ignoring the dialog and which arguments.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import app.cart.promotion.AlertDialogInfo

class DaldeNexRightButtonClickListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val rightButton: AlertDialogInfo.ButtonInfo
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.showMessage(rightButton.type, rightButton.path)
    }
}
