/*
 * Dialog click handler with the same effect as the cancel variant: showPayment on the presenter's
 * view.
 */
package app.cart.daldenex

import android.content.DialogInterface

class SalePageNoticeClickListener(
    private val owner: ShoppingCartPresenter
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.view.showPayment()
    }
}
