/*
 * Reports the BuyNow type with buy-now title and description ids and the product-page category as
 * subtitle. Each string is resolved through the supplied Context on every call.
 */
package analytics.event

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType
import app.resources.StringIds

@StabilityInferred(parameters = 1)
class BuyNow : TrackingInfo() {
    /**
     * BuyNow is the only type in these events that marks an immediate purchase and not a cart
     * addition.
     */
    override val salePage: AddToCartType
        get() = AddToCartType.BuyNow

    override fun getTitle(context: Context): String {
        return context.getString(StringIds.ga_action_buynow)
    }

    override fun getDescription(context: Context): String {
        return context.getString(StringIds.ga_action_buynowsku)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringIds.ga_category_productpage)
    }
}
