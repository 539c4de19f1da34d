/*
 * Dialog click handler that forwards the left button's type and path to the presenter's
 * showMessage, ignoring the dialog and which arguments.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import app.cart.promotion.AlertDialogInfo

class DaldeNexLeftButtonClickListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val leftButton: AlertDialogInfo.ButtonInfo
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.showMessage(leftButton.type, leftButton.path)
    }
}
