/*
 * On dialog cancel, returns the fragment to edit mode, then refreshes the item at the stored
 * position and group position, as the click variant does.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class SalePageRetryCancelListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val position: Int,
    private val groupPosition: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        fragment.showEditMode()
        fragment.notifyItemChangedByType(position, groupPosition)
    }
}
