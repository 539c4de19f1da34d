package com.torlanix.category

import app.resources.R
import app.salepage.ui.SalePageOrder

/** The label of a sort order, as the category list's order button shows it. */
fun SalePageOrder.getResourceId(): Int = when (this) {
    SalePageOrder.CURATOR -> R.string.salepage_order_curator
    SalePageOrder.NEWEST -> R.string.salepage_order_newest
    SalePageOrder.PRICE_HIGH_TO_LOW -> R.string.salepage_order_price_desc
    SalePageOrder.PRICE_LOW_TO_HIGH -> R.string.salepage_order_price_asc
    SalePageOrder.PAGE_VIEW -> R.string.salepage_order_page_view
    SalePageOrder.SALES -> R.string.salepage_order_sales
}
