/*
 * Turns a close-web-view event from the bridge into finishing the shopping cart activity. Its
 * event type and method are copied from the optional JsiHandler, so both are null when none is
 * given.
 */
package app.pelmeto.callbacks

import webbridge.BridgeExecutor
import app.bridge.events.CloseWebViewEvent
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import json.JsonParser2
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class FinishActivityBridgeHandler(jsiHandler: JsiHandler?, private val activity: ShoppingCartV2Activity) :
    JsiRequest<CloseWebViewEvent> {
    private val eventName = jsiHandler?.eventName
    private val bridgeMethod = jsiHandler?.method
    /**
     * Ignores the parsed event and the version, and returns no reply.
     */
    override fun handle(result: CloseWebViewEvent?, version: String?): String? {
        activity.finish()
        return null
    }

    override fun bind(executor: BridgeExecutor) {}
    override val eventType: String? get() = eventName
    override val method: BridgeMethod? get() = bridgeMethod
    override fun parse(json: String): CloseWebViewEvent? =
        JsonParser2.parse(json, CloseWebViewEvent::class.java)
}
