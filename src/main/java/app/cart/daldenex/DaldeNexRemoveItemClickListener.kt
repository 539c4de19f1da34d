/*
 * Dialog click handler that passes the stored item's salePageId, converted with toInt, to the
 * presenter's selectTab, whichever button triggered it.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class DaldeNexRemoveItemClickListener(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val salePageItem: TelreMex
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.selectTab(salePageItem.salePageId.toInt())
    }
}
