/*
 * A sealed set of sale-flow actions: objects carry no data, and the classes carry their payload.
 */
package app.pricing

import app.cart2.AddToCartType

sealed class SaleAction {
    object Dismiss: app.pricing.SaleAction()
    /**
     * salePageTitle is only a constructor parameter, so it is not kept as a property.
     */
    class SkuSelection(
        salePageTitle: String,
        val salePageId: String,
        val skuId: String,
        val skuAction: AddToCartType
    ) : app.pricing.SaleAction()
    object Checkout: app.pricing.SaleAction()
    object Refresh: app.pricing.SaleAction()
    class SkuTitled(val skuTitle: String) : app.pricing.SaleAction()
    class Loading(val enabled: Boolean) : app.pricing.SaleAction()
    class Progress(val visible: Boolean): app.pricing.SaleAction()
    class Message2(val msg: String): app.pricing.SaleAction()
    object Empty: app.pricing.SaleAction()
}
