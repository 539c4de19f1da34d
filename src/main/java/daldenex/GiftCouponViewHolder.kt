/*
 * Binds a gift-coupon row of the sale page list. The constructor gives the coupon view the
 * adapter's listener once, and each bind casts the wrapper to ShippingSalePageItem and passes it
 * to that view.
 */
package daldenex

import android.view.View
import app.checksale.ShippingSalePageItem
import app.shoppingcart.service.IdRes2
import app.util.findViewByView as bindView
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator.BaseViewHolder
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import session.SalePageCounts

class GiftCouponViewHolder(itemView: View, listener: SalePageItemListener) : BaseViewHolder<SalePageCounts>(itemView) {
    private val giftCouponView: SalePageGiftCouponItemView by bindView(IdRes2.shoppingcart_salepage_item_view, itemView)

    init {
        giftCouponView.setOnItemClickListener(listener)
    }

    override fun bind(wrapper: SalePageCounts) {
        // If the adapter routes any other SalePageCounts subtype here, this cast throws
        // ClassCastException.
        giftCouponView.setupUnMappingView(wrapper as ShippingSalePageItem)
    }
}
