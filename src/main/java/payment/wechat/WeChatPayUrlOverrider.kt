/*
 * Intercepts web view requests whose URL contains the configured WeChat Pay HK URL, ignoring case.
 * It opens them outside the app as a new-task VIEW intent and returns true so the web view does
 * not load them.
 */
package payment.wechat

import android.content.Intent
import android.webkit.WebResourceRequest
import app.pelmeto.urloverride.WebScope
import app.settings.AppConfig
import app.config2.PaymentType
import app.intent.RouteFactory
import app.util.StringUtils

class WeChatPayUrlOverrider(
    private val owner: WeChatPayProcessor
) : Function2<WebScope, WebResourceRequest?, Boolean> {
    override fun invoke(ws: WebScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()?.let { StringUtils.normalizeUrl(it) } ?: ""
        // With no configured WeChat Pay HK item, nothing is intercepted.
        val paymentItem = AppConfig.findItemByEnum(PaymentType.WeChatPayHK) ?: return false
        val paymentUrl = paymentItem.url
        return if (url.contains(paymentUrl, true)) {
            RouteFactory.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, 20, "android.intent.action.VIEW").navigate(this.owner.activity, null)
            true
        } else {
            false
        }
    }
}
