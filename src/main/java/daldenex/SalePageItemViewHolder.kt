/*
 * Binds one sale page row. The init block looks up the item view once, and each bind casts the
 * wrapper to SalePageItemType27 and passes it, the shared listener and the constant 27 to that
 * view.
 */
package daldenex

import android.view.View
import app.shoppingcart.salepage.SalePageItemType27
import app.shoppingcart.service.IdRes2
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator.BaseViewHolder
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import session.SalePageCounts

class SalePageItemViewHolder(itemView: View, private val listener: SalePageItemListener) :
    BaseViewHolder<SalePageCounts>(itemView) {
    private val salePageItemView: SalePageItemView
    override fun bind(wrapper: SalePageCounts) {
        // A wrapper of any other subtype makes this cast throw.
        val element = wrapper as SalePageItemType27
        salePageItemView.bind(element, listener, 27)
    }

    init {
        salePageItemView = itemView.findViewById(IdRes2.shoppingcart_salepage_item_view)
    }
}
