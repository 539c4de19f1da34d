/*
 * Tracking info for the back-in-stock alert list that is always enabled and reports
 * BackInStockAlertList. It reuses the add-to-cart title and SKU description strings and takes its
 * subtitle from StringResources instead of StringIds.
 */
package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import app.resource.StringResources
import app.resources.StringIds

internal class BackInStockAlertTracking : TrackingInfo() {
    override val isEnabled: Boolean
        get() = true

    override fun getTitle(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcart)

    override fun getDescription(context: Context): String =
        context.getString(StringIds.ga_action_addshoppingcartsku)

    override val salePage: AddToCartType
        get() = AddToCartType.BackInStockAlertList

    override fun getSubtitle(context: Context): String =
        context.getString(StringResources.product_mask_back_in_stock_alert)
}
