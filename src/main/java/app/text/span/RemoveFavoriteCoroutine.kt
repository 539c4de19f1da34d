/*
 * Removes a sale page from favorites through deleteTraceItem. Only when the response reports
 * success does it update the button's progress dialog, show a cancel toast, post the shared
 * add-or-remove event and send tracking events.
 */
package app.text.span

import app.api.deleteTraceItem
import app.resources.StringIds
import app.settings.AppConfig
import app.util.UiHelper
import com.torlanix.base.views.custom.FavoriteButton
import events.AppEventLogger
import tracking.EcommerceTracker

object RemoveFavoriteCoroutine {

    suspend fun removeFavorite(salePageId: Int, button: FavoriteButton) {
        // An unsuccessful response ends the call with no toast, event or tracking.
        deleteTraceItem(
            salePageId,
            AppConfig.getMinAppVersion()
        )
        .takeIf { it.isSuccessful }
        ?.let {
            button.progressDialog?.removeProduct(salePageId)
            UiHelper.showShortToast(
                button.context,
                button.context.getString(StringIds.toast_favorite_cancel)
            )
            AppEventLogger.getDefault().post("onTraceItemAddOrRemoveSuccess")
            // The category event is sent only when the button has a gaCategory.
            button.gaCategory?.let { category ->
                EcommerceTracker.getInstance().sendEvent(
                    category,
                    button.context
                        .getString(StringIds.ga_data_action_favorite_remove_trace),
                    salePageId.toString()
                )
            }
            // The remove event needs a product title and, unlike the add path, sends no currency
            // code.
            button.productTitle?.let { productTitle ->
                EcommerceTracker.getInstance().sendRemoveFromWishlistEvent(
                    salePageId.toString(),
                    productTitle,
                    button.price,
                    button.brandName,
                    button.categoryName
                )
            }
        }
    }
}
