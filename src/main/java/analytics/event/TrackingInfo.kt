/*
 * Base for tracking sources: every string is empty, salePage is AddToCart, and both flags come
 * from runtime type checks.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType

open class TrackingInfo : ShopHomeItem {
    override fun getTitle(context: Context): String = ""

    override fun getDescription(context: Context): String = ""

    override fun getSubtitle(context: Context): String = ""

    override val salePage: AddToCartType
        get() = AddToCartType.AddToCart
    override val isSelected: Boolean
        get() = this is BuyNow
    /**
     * This getter is true only for AddToCartTracking, so each other subclass that must be enabled
     * overrides it.
     */
    override val isEnabled: Boolean
        get() = this is AddToCartTracking
}
