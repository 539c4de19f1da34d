/*
 * Handles a back press in the payment web view and returns whether it was consumed. On one of the
 * shop's own host pages it either asks before leaving or goes back to the stored pay channel page,
 * and consumes the press. On any other page it returns false, so the default back handling runs.
 */
package payment.wechat

import app.resource.StringResources
import app.dialogs.ForgetCardDialogClickListener
import app.dialogs.FragmentDialogClickListener
import app.navigation.ShareNavigator
import app.shoppingcart.service.StringResourceIds
import app.util.UrlChecker
import app.pelmeto.BridgeHandler

class BackPressHandler(
    private val getCurrentUrl: () -> String,
    private val owner: WeChatPayProcessor,
    private val loadUrl: (String) -> Unit,
    private val clearHistory: () -> Unit
) : BridgeHandler {
    override fun handleBack(): Boolean {
        val currentUrl = getCurrentUrl.invoke()
        return if (UrlChecker.isHostUrl(currentUrl)) {
            val returnUrl = this.owner.currentUrl
            // currentUrl is the payChannelUrl from the last launch event, and it stays empty when
            // no event or no URL was received.
            if (returnUrl.length == 0) {
                // No pay channel page to return to: ask before leaving
                val messageId = StringResourceIds.pay_ready_back_press_msg
                val context = this.owner.activity
                val message = context.getString(messageId)
                val positiveText = context.getString(StringResources.ok)
                val positiveListener = ForgetCardDialogClickListener(context, 1)
                val negativeText = context.getString(StringResources.cancel)
                ShareNavigator.navigate(context, positiveListener, FragmentDialogClickListener(2), null, message, positiveText, negativeText)
            } else {
                // The pay channel page is loaded first, and history is cleared only after that.
                this.loadUrl.invoke(this.owner.currentUrl)
                this.clearHistory.invoke()
            }
            true
        } else {
            UrlChecker.isEftpayWxh5(currentUrl)
            false
        }
    }
}
