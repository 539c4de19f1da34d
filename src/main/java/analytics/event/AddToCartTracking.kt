/*
 * Tracking info for adding to cart that reports AddToCart as its sale page type. It also supplies
 * title, description and subtitle strings from StringIds.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

/**
 * The class does not override isEnabled, yet it is enabled: the base getter returns true only for
 * this exact type.
 */
internal class AddToCartTracking() : TrackingInfo() {
    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku)

    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_activity)
}
