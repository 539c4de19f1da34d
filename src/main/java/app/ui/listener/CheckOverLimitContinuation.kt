/*
 * Checks the member's back-in-stock subscription total before subscribing. At 100 or more it shows
 * a one-button dialog that points to subscription management and stops. Below that it calls
 * helper.subscribe with the stored notification email. It is a suspend function type that takes a
 * CoroutineScope, which it never uses.
 */
package app.ui.listener

import app.dialog.AlertDialogHelper
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import kotlinx.coroutines.CoroutineScope

internal class CheckOverLimitContinuation(
    val logErrors: Boolean,
    val helper: BackInStockHelper,
    val salePageId: String,
    val skuId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val subscribedCount =
                helper.repo.getBackInStockSubscribedCount(helper.userPreferences.getMemberCode())
            // For example, 99 existing subscriptions go on to subscribe, while 100 shows the
            // dialog.
            if (subscribedCount >= 100) {
                val context = helper.context
                AlertDialogHelper.showSingleButtonDialog(
                    context,
                    context.resources.getString(StringResources.over_limit_and_goto_management),
                    true,
                    context.resources.getString(StringResources.goto_management),
                    DialogActionListener(helper, 0)
                ).show()
                return
            }
            helper.subscribe(
                this.salePageId,
                skuId,
                helper.notifySettings?.emailNotification?.email
            )
        } catch (th: Throwable) {
            // Every Throwable is caught here, so failures never propagate, and they are reported
            // only when logErrors is true.
            if (logErrors) {
                ErrorHandler.handleError(th)
            }
        }
    }
}
