/*
 * Reports a cart addition under the ShoppingCartAddToCart type with isEnabled true, the shared
 * add-to-cart title and SKU description, and a threshold subtitle. Strings resolve through the
 * supplied Context on every call.
 */
package analytics.event

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType
import app.resources.StringIds

@StabilityInferred(parameters = 1)
class ShoppingCartThresholdPrilaVik : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.ShoppingCartAddToCart

    override val isEnabled: Boolean = true

    override fun getTitle(context: Context): String {
        return context.getString(StringIds.ga_action_addshoppingcart)
    }

    override fun getDescription(context: Context): String {
        return context.getString(StringIds.ga_action_addshoppingcartsku)
    }

    override fun getSubtitle(context: Context): String {
        // Only this subtitle id separates the event from AddShoppingCartPrilaVik, which has the
        // same type, flag, title and description.
        return context.getString(StringIds.ga_category_shoppingcart_threshold_prilavik)
    }
}
