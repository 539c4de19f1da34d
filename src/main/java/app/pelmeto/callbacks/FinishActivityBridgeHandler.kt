package app.pelmeto.callbacks

import app.bridge.BridgeExecutor
import app.bridge.events.CloseWebViewEvent
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.JsonParser2
import app.payment.bridge.BridgeMethod
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

/**
 * Bridge request that closes the shopping cart activity when the page sends a close event.
 */
class FinishActivityBridgeHandler(jsiHandler: JsiHandler?, private val activity: ShoppingCartV2Activity) :
    JsiRequest<CloseWebViewEvent> {
    /**
     * Event name and method are read once at construction; a null handler leaves both null.
     */
    private val eventName = jsiHandler?.eventName()
    private val method = jsiHandler?.method()
    override fun handleResult(result: CloseWebViewEvent?, version: String): String? {
        // The activity finishes whatever the payload holds, even a null result.
        activity.finish()
        // Returns no response to the page.
        return null
    }

    override fun bind(executor: BridgeExecutor) {}
    override fun getEventType(): String? = eventName
    override fun getMethod(): BridgeMethod? = method
    override fun parse(json: String): CloseWebViewEvent? =
        JsonParser2.parse(json, "json", json, CloseWebViewEvent::class.java)
}
