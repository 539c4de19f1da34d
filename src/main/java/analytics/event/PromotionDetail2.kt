/*
 * Reports the PromotionDetail type with isEnabled true and promote-page item, SKU and cart strings
 * for title, description and subtitle. Each string resolves through the given Context.
 */
package analytics.event

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.cart2.AddToCartType
import app.resources.StringIds

@StabilityInferred(parameters = 1)
class PromotionDetail2 : TrackingInfo() {
    override val salePage: AddToCartType
        get() = AddToCartType.PromotionDetail

    override val isEnabled: Boolean = true

    override fun getTitle(context: Context): String {
        // The title comes from a category-group id here, not from the add-to-cart action id that
        // the cart events use.
        return context.getString(StringIds.ga_category_promotepagev2_select_item)
    }

    override fun getDescription(context: Context): String {
        return context.getString(StringIds.ga_action_promotepagev2_select_sku)
    }

    override fun getSubtitle(context: Context): String {
        return context.getString(StringIds.ga_category_promotepagev2_shoppingcart)
    }
}
