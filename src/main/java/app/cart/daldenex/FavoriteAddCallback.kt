/*
 * Runs after an item from the cart has been added to favorites. It first stores the sale page id
 * in the fragment's trace helper and logs the success. It then has the presenter add the item at
 * its original row and refreshes the cart item count. Last, it reports analytics: a GA event, a
 * wishlist log and an add-to-wishlist event that share one event id, and a remove-from-cart event
 * with the item's quantity and SKU.
 */
package app.cart.daldenex

import app.callback.OnCompleteCallback
import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import eventlog.AppEventLogger
import session.SalePageWrapper2

class FavoriteAddCallback(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val item: SalePageWrapper2,
    private val position: Int
) : OnCompleteCallback {

    override fun onComplete() {
        fragment.traceHelper.value.add(item.salePageId)
        AppEventLogger.getInstance().log("onTraceItemAddOrRemoveSuccess")
        // The position captured at construction is passed through unchanged.
        fragment.presenter.addItem(position, item)
        fragment.fetchShoppingCartItemCount()

        val instance = AnalyticsTracker.getInstance()
        instance.trackGaEventTriple(
            fragment.getString(StringIds.ga_data_category_favorite_shoppingcart),
            fragment.getString(StringIds.ga_data_action_favorite_add_trace),
            item.salePageId.toString()
        )

        // Generated once and passed to both wishlist calls, so the two events carry the same id.
        val eventId = AnalyticsTracker.getInstance().newEventId()
        // A null totalPayment is logged as 0.0 here, while the two tracking calls below receive
        // null as is.
        AnalyticsTracker.getInstance().logWishlistAdd(
            fragment.context,
            item.salePage.totalPayment?.toDouble() ?: 0.0,
            item.salePageId,
            item.salePage.title,
            "",
            eventId
        )
        AnalyticsTracker.getInstance().trackAddToWishlist(
            item.salePage.totalPayment?.toDouble(),
            item.salePageId.toString(),
            item.salePage.title,
            fragment.getString(StringIds.fa_shopping_cart),
            null,
            item.salePage.picUrl,
            eventId
        )
        AnalyticsTracker.getInstance().trackRemoveFromCart(
            item.salePage.totalPayment?.toDouble(),
            item.quantity.toLong(),
            item.salePageId.toString(),
            item.salePage.title,
            item.saleProductSkuId.toString(),
            item.salePage.skuPropertyDisplay,
            item.salePage.picUrl
        )
    }

}
