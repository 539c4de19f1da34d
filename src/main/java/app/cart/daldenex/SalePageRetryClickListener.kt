/*
 * On any button press, returns the fragment to edit mode, then refreshes the item identified by
 * the stored position and group position.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class SalePageRetryClickListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val position: Int,
    private val groupPosition: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showEditMode()
        fragment.notifyItemChangedByType(position, groupPosition)
    }
}
