/*
 * Dialog click handler that calls showPayment on the presenter's view, whichever button was
 * pressed.
 */
package app.cart.daldenex

import android.content.DialogInterface

class SalePageNoticeCancelClickListener(
    private val owner: ShoppingCartPresenter
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.view.showPayment()
    }
}
