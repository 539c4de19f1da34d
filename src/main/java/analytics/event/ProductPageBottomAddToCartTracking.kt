/*
 * Product page add-to-cart tracking that reports AddToCart with the product page subtitle. It
 * differs from ProductPageAddToCartTracking only in its bottom SKU description string, and it is
 * likewise left disabled.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

internal class ProductPageBottomAddToCartTracking : TrackingInfo() {
    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku_bottom)

    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_productpage)
}
