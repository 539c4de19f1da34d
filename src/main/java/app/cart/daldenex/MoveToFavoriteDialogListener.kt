/*
 * Confirms moving a cart item to favorites. It closes the item dialog, reports the button press to
 * analytics, then asks the presenter to move the item at its list position.
 */
package app.cart.daldenex

import android.content.DialogInterface
import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import session.SalePageWrapper2

class MoveToFavoriteDialogListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val item: SalePageWrapper2,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.dismissItemDialog()
        val instance = AnalyticsTracker.getInstance()
        instance.trackGaEventTriple(
            fragment.getString(StringIds.ga_category_shoppingcart),
            fragment.getString(StringIds.ga_btn_press),
            fragment.getString(StringIds.ga_lable_shoppingcart_saleitem_move_to_fav)
        )
        // The presenter is called only after the dialog is dismissed and the press is tracked.
        fragment.presenter.moveItemToFavorite(position, item)
    }

}
