package dialog

import android.content.DialogInterface
import app.cart.daldenex.ShoppingCartPresenter

/**
 * The positive button of the cart's purchase-limit notice (return code of a line over its limit):
 * the shopper accepts the limit and the cart is recalculated with it.
 */
class PurchaseLimitClickListener(
    private val presenter: ShoppingCartPresenter,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> presenter.onPause()
        }
    }
}
