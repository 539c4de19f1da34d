package app.urlparser

import android.net.Uri
import app.salepage.ui.SalePageOrder

/**
 * The sort a product-list link asks for: its sort parameter (an order type, as the sale-page list
 * API takes it), matched without case; null when the link has none or an unknown one.
 */
fun String.getSalePageOrderFromUrl(): SalePageOrder? {
    val sort = runCatching { Uri.parse(this).getQueryParameter("sort") }.getOrNull() ?: return null
    return SalePageOrder.values().firstOrNull { it.orderType.equals(sort, ignoreCase = true) }
}
