/*
 * Binds a cart row that shows one sale page through a gift-coupon item view found lazily in the
 * row.
 */
package app.checksale

import android.view.View
import session.SalePageCounts
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import lazyview.LazyView
import app.shoppingcart.service.IdRes2
import app.util.findViewByView

class GiftCouponViewHolder(itemView: View, listener: SalePageItemListener) : ShoppingCartItemDecorator.ViewHolder<SalePageCounts>(itemView) {

    private val salePageView: LazyView<SalePageGiftCouponItemView> = findViewByView(IdRes2.shoppingcart_salepage_item_view, itemView)

    init {
        // The adapter's item listener is attached once per holder, here rather than on every bind.
        salePageView.value.setOnItemClickListener(listener)
    }

    /**
     * The lazy view is set up again on each bind with the new item.
     */
    override fun bind(wrapper: SalePageCounts) {
        // Throws ClassCastException unless the wrapper is a SalePageItem.
        salePageView.value.setupView(wrapper as SalePageItem)
    }

}
