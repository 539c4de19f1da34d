/*
 * Product page add-to-cart tracking that reports AddToCart with the product page subtitle and a
 * content-specific SKU description. It is not enabled, because the base isEnabled returns true
 * only for AddToCartTracking itself.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

internal class ProductPageAddToCartTracking : TrackingInfo() {
    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku_content)

    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_productpage)
}
