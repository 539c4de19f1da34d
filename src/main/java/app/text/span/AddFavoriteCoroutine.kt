/*
 * Adds a sale page as a favorite and reacts to the response flow. addFavorite passes the id and
 * the minimum app version, both as strings, to insertTraceItem and collects the result into
 * FavoriteAddCollector. For each emitted value, the collector updates the button's progress
 * dialog, shows a success toast, posts an app event and sends tracking events built from the
 * button's product fields.
 */
package app.text.span

import app.api.insertTraceItem
import app.resources.StringIds
import app.settings.AppConfig
import app.util.UiHelper
import com.torlanix.base.views.custom.FavoriteButton
import events.AppEventLogger
import kotlinx.coroutines.flow.FlowCollector
import tracking.EcommerceTracker

object AddFavoriteCoroutine {
    /**
     * Suspends until the flow completes, so the caller resumes only after every emission has been
     * handled.
     */
    suspend fun addFavorite(salePageId: Int, button: FavoriteButton) {
        insertTraceItem(
            salePageId.toString(),
            AppConfig.getMinAppVersion().toString()
        ).collect(FavoriteAddCollector(button, salePageId))
    }

    class FavoriteAddCollector(private val button: FavoriteButton, private val salePageId: Int) :
        FlowCollector<String> {
        /**
         * The emitted string is ignored. Each emission repeats every step, so a flow that emits
         * twice shows two toasts and sends two sets of events.
         */
        override suspend fun emit(value: String) {
            button.progressDialog?.addProduct(salePageId)
            UiHelper.showShortToast(
                button.context,
                button.context
                    .getString(StringIds.toast_favorite_add_success)
            )
            AppEventLogger.getDefault().post("onTraceItemAddOrRemoveSuccess")
            // The category event is sent only when the button has a gaCategory.
            button.gaCategory?.let { category ->
                EcommerceTracker.getInstance().sendEvent(
                    category,
                    button.context
                        .getString(StringIds.ga_data_action_favorite_add_trace),
                    salePageId.toString()
                )
            }
            // Both wishlist events need a product title. The currency code is read once and shared
            // by both calls, so the two events report the same currency.
            button.productTitle?.let { productTitle ->
                val currencyCode: String = EcommerceTracker.getInstance().settings.getCurrencyCode()
                EcommerceTracker.getInstance()
                    .logAddToWishlist(
                        button.context,
                        button.price,
                        salePageId,
                        productTitle,
                        button.brandName,
                        currencyCode
                    )

                EcommerceTracker.getInstance().sendAddToWishlistEvent(
                    button.price,
                    salePageId.toString(),
                    productTitle,
                    button.productType,
                    button.brandName,
                    button.categoryName,
                    currencyCode
                )
            }
        }
    }
}
