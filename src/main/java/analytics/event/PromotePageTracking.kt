/*
 * Promote page tracking that is always enabled and reports AddToCart. It shares the add-to-cart
 * title and SKU description strings with AddToCartTracking and differs only in its promote page
 * subtitle and its explicit isEnabled override.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

internal class PromotePageTracking : TrackingInfo() {
    override val isEnabled: Boolean
        get() = true

    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku)

    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_promotepage)
}
