package com.torlanix.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import analytics.event.ShopHomeItem
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.salepage.SalePageShort
import promotion2.AddShoppingCartListener
import v4.PriceFormatter

/**
 * A promotion page's product row (app.salepage.ui.SalePageShortAdapter): the adapter inflates the
 * row's layout into it and hands it the views; [setData] shows a sale page's picture, title, price
 * and suggested price and sets its add-to-cart button to the sale page.
 */
class PromotionItemView(context: Context) : FrameLayout(context) {
    @JvmField var contentView: View? = null
    @JvmField var mustBuyLine: View? = null
    @JvmField var productImage: ProductImagePagerView? = null
    @JvmField var titleText: TextView? = null
    @JvmField var priceText: TextView? = null
    @JvmField var suggestPriceText: TextView? = null
    @JvmField var addShoppingCartButton: AddShoppingCartButton? = null

    /** The row's add-to-cart listener, set by the adapter on each bind. */
    var addShoppingCartListener: AddShoppingCartListener? = null

    fun setAddShoppingCartBtnMode(mode: ShopHomeItem) {
        addShoppingCartButton?.setMode(mode)
    }

    fun setData(item: SalePageShort) {
        productImage?.setImageUrls(item.PicList.orEmpty())
        titleText?.text = item.Title
        priceText?.text = PriceFormatter.format(item.Price).apply { showSymbol = true }.toString()
        suggestPriceText?.text = PriceFormatter.format(item.SuggestPrice).apply { showSymbol = true }.toString()
        addShoppingCartButton?.setSalePageId(item.SalePageId)
    }
}
