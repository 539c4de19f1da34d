/*
 * Sends analytics for an add-to-cart action from the data in AddToCartState, so updateSalePage
 * should run first. track refreshes user data, records a product view for the sale page, then
 * sends a shopping cart event whose label depends on the add-to-cart type.
 */
package app.cart2

import android.content.Context
import analytics.AnalyticsTracker
import app.resources.StringIds
import java.math.BigDecimal

class AddToCartTracker(val context: Context, val dataSource: AddToCartState) {

    fun track(index: Int, price: BigDecimal) {
        AnalyticsTracker.getInstance().refreshUserData()

        AnalyticsTracker.getInstance().apply {
            val salePageId = dataSource.salePageInfo.salePageId.toLong()
            recordProductView(
                salePageId.toInt(),
                dataSource.salePageInfo.title
            )
        }

        // BuyNow gets the immediate-purchase label. Every other type, including the default
        // AddToCart, gets the regular add-to-cart label.
        val additionAction = when (dataSource.getAddToCartType()) {
            AddToCartType.BuyNow ->
                context.getString(StringIds.ga_addshoppingcart_immediately_label)

            else ->
                context.getString(StringIds.ga_addshoppingcart_label)
        }

        AnalyticsTracker.getInstance().trackGaEventTriple(
            context.getString(StringIds.ga_category_shoppingcart),
            context.getString(StringIds.ga_addshoppingcart_hassku_action),
            additionAction
        )
    }
}
