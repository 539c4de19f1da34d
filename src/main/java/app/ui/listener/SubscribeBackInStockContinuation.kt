/*
 * Subscribes the current member to one SKU of a sale page and then reacts to the server's message.
 * On "success", in any letter case, it notifies the optional listener, records an analytics event,
 * shows a confirmation toast and calls onSubscribeSuccess. Any other message, including the empty
 * string returned for a missing response, shows a retry toast. Every Throwable is caught and is
 * passed to ErrorHandler only when logErrors is true.
 */
package app.ui.listener

import analytics.AnalyticsTracker
import app.resource.StringResources
import app.resources.StringIds
import app.errorhandling.ErrorHandler
import app.util.UiHelper
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import kotlinx.coroutines.CoroutineScope

internal class SubscribeBackInStockContinuation(
    val logErrors: Boolean,
    val helper: BackInStockHelper,
    val salePageId: String,
    val skuId: String,
    val notifyInput: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val memberCode = helper.userPreferences.getMemberCode()
            // The guid goes only to the notify-settings switch mutation, not to the subscription
            // itself.
            val guid = helper.userPreferences.getString("com.torlanix.app.guid")
            // The raw notifyInput string is converted by the helper into the NotificationInput
            // that the switch mutation sends.
            val notificationInput = helper.toNotificationInput(notifyInput)
            val message = helper.repo.subscribeBackInStock(memberCode, salePageId, skuId, guid, notificationInput)
            val context = helper.context
            if (message.equals("success", ignoreCase = true)) {
                val pageId = salePageId
                val value = helper.listener
                // The listener may be null, and in that case the finish callback is skipped.
                if (value != null) {
                    value.onFinish()
                }
                AnalyticsTracker.instance.trackCustomEvent(
                                    context.getString(StringIds.fa_back_in_stock_alert),
                            pageId,
                            context.getString(StringIds.fa_back_in_stock_alert_button_default_wording),
                        helper.addToCartType,
                        helper.trackingAction,
                            null as String?,
                    )
                UiHelper.showShortToast(context, context.getString(StringResources.subscribe_back_in_stock_alert))
                helper.onSubscribeSuccess()
                // Returning here skips the retry toast below, so only one toast is shown.
                return
            }
            UiHelper.showShortToast(context, context.getString(StringIds.retry_message))
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(th)
            }
        }
    }
}
