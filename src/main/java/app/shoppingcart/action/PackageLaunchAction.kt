/*
 * Starts an installed payment app that the web page names. handle turns appName into a PaymentType
 * by exact enum-name match and gets that type's package name from AppConfig. It then asks the
 * package manager for the app's launch intent and starts it from the activity. Every step that
 * yields null ends the call quietly. eventType and method come from the JsiHandler, parse reads
 * the event JSON, and bind is empty.
 */
package app.shoppingcart.action

import android.content.Context
import android.content.Intent
import bridge.BridgeExecutor
import app.bridge.events.Launch3rdPartyAppEvent
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.settings.AppConfig
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import json.JsonParser2
import app.config2.PaymentType

class PackageLaunchAction(actionDelegate: JsiHandler?, context: ShoppingCartV2Activity) :
    JsiRequest<Launch3rdPartyAppEvent> {

    val context: Context = context
    override val eventType: String? = actionDelegate?.eventName
    override val method: BridgeMethod? = actionDelegate?.method

    override fun handle(data: Launch3rdPartyAppEvent?, from: String?): String? {
        val paymentType = PaymentType.values().find { it.name == data?.appName }
        if (paymentType != null) {
            val thirdAppInfo = AppConfig.findItemByEnum(paymentType)
            val packageName = thirdAppInfo?.packageName
            // A missing AppConfig entry or a null package name skips the launch.
            if (packageName != null) {
                // Any exception from the package manager becomes null, so a failed lookup only
                // skips the launch and does not reach the bridge.
                val launchIntent: Intent? = try {
                    context.packageManager?.getLaunchIntentForPackage(packageName)
                } catch (e: Exception) {
                    null
                }
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity; then nothing starts and the page gets no signal.
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            }
        }
        // Always null; the page cannot tell whether the app was opened.
        return null
    }

    override fun bind(executor: BridgeExecutor) {
    }

    override fun parse(json: String): Launch3rdPartyAppEvent? =
        JsonParser2.parse(json, Launch3rdPartyAppEvent::class.java)
}
