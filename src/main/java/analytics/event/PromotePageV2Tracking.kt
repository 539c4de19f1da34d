/*
 * Version two promote page tracking that is always enabled and reports PromotionDetail rather than
 * AddToCart. Unlike the other add-to-cart sources, its title, subtitle and description all come
 * from promote page v2 select-item and select-sku strings.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resources.StringIds

internal class PromotePageV2Tracking : TrackingInfo() {
    override val isEnabled: Boolean
        get() = true

    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_category_promotepagev2_select_item)

    override fun getSubtitle(context: Context): String =
        context.getString(StringIds.ga_category_promotepagev2)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_promotepagev2_select_sku)

    override val salePage: AddToCartType
        get() = AddToCartType.PromotionDetail
}
