/*
 * Opens the store page for a payment app that the web page asks the user to install. handle
 * matches the event's appName to a PaymentType and looks that type up in AppConfig. It then builds
 * a market details route from the package name and navigates to it with the activity as the
 * context. eventType and method come from the JsiHandler passed in, parse reads the event JSON,
 * and bind is empty.
 */
package app.shoppingcart.action

import android.content.Context
import android.content.Intent
import bridge.BridgeExecutor
import app.bridge.events.RequestInstall3rdPartyAppEvent
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.settings.AppConfig
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import json.JsonParser2
import app.config2.PaymentType
import app.intent.RouteFactory

class MarketLinkAction(actionDelegate: JsiHandler?, context: ShoppingCartV2Activity) :
    JsiRequest<RequestInstall3rdPartyAppEvent> {

    /**
     * The activity is kept only as a plain Context, which is all the navigate call needs.
     */
    val context: Context = context
    override val eventType: String? = actionDelegate?.eventName
    override val method: BridgeMethod? = actionDelegate?.method

    override fun handle(data: RequestInstall3rdPartyAppEvent?, from: String?): String? {
        // The match is exact and case-sensitive against the enum constant names. A null event, a
        // null appName or an unknown name all give null, and nothing happens.
        val paymentType = PaymentType.values().find { it.name == data?.appName }
        if (paymentType != null) {
            val thirdAppInfo = AppConfig.findItemByEnum(paymentType)
            // If AppConfig has no entry for the type, no route is built and the store is not
            // opened.
            thirdAppInfo?.also { appInfo ->
                RouteFactory.externalDestinationRoute(
                    "market://details?id=" + appInfo.packageName,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW,
                    requestCode = 20
                ).also {
                    it.navigate(context, null)
                }
            }
        }
        // Returns null on every path, so the page is never told whether the store opened.
        return null
    }

    override fun bind(executor: BridgeExecutor) {
    }

    override fun parse(json: String): RequestInstall3rdPartyAppEvent? =
        JsonParser2.parse(json, RequestInstall3rdPartyAppEvent::class.java)
}
