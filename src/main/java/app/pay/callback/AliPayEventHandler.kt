/*
 * Handles a JS bridge event that carries Alipay launch data. parse turns the JSON into a
 * LaunchAliPayEvent. handle stores the pay channel URL and a pending flag on the shared
 * AliPayProcessor, then passes the launch URL to the callback on the processor's scope.
 */
package app.pay.callback

import app.jsbridge.BridgeExecutor
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.json.JsonParser2
import app.payment.bridge.BridgeMethod
import kotlinx.coroutines.launch
import paymentevent.LaunchAliPayEvent

class AliPayEventHandler(
    handler: JsiHandler?,
    private val state: AliPayProcessor,
    private val callback: (String) -> Unit,
) : JsiRequest<LaunchAliPayEvent> {

    /**
     * Both values are read once from the annotation, and a null handler leaves the event type and
     * method null.
     */
    private val eventName = handler?.eventName
    private val bridgeMethod = handler?.method

    override fun bind(executor: BridgeExecutor): Unit = Unit

    override val eventType: String? get() = eventName

    override val method: BridgeMethod? get() = bridgeMethod

    override fun parse(json: String): LaunchAliPayEvent? = JsonParser2.parse(json, LaunchAliPayEvent::class.java)

    override fun handle(event: LaunchAliPayEvent?, bridge: String?): String? {
        state.resultUrl = event?.payChannelUrl.orEmpty()
        state.paymentPending = true
        // The state above is set even when launchUrl is missing, and handle returns null in every
        // case.
        val url = event?.launchUrl ?: return null
        state.scope.launch { callback(url) }
        return null
    }
}
