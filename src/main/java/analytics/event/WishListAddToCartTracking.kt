/*
 * Wish list add-to-cart tracking that is always enabled, reports WishListAddToCart, and reuses the
 * shared add-to-cart title and SKU description. Its subtitle comes from the trace page category
 * string.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

internal class WishListAddToCartTracking : TrackingInfo() {
    override val isEnabled: Boolean
        get() = true

    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku)

    override val salePage: AddToCartType
        get() = AddToCartType.WishListAddToCart

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_tracepage)
}
