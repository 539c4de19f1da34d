/*
 * Handles a Launch2C2PEvent sent from the web page through the JS bridge. The JSON is parsed into
 * the event, the processor is marked as finished, and the launch URL is passed to the load-URL
 * callback on the processor's main-thread scope. The event name and bridge method come from the
 * optional JsiHandler annotation, and both are null when it is absent. The handler always returns
 * null.
 */
package app.cart.payment

import app.jsbridge.BridgeExecutor
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.json.JsonParser2
import app.payment.bridge.BridgeMethod
import app.pelmeto.callbacks.LoadUrlReferenceFive
import kotlinx.coroutines.launch
import paymentevent.Launch2C2PEvent

internal class TwoCTwoPBridge(
    annotation: JsiHandler?,
    private val processor: TwoCTwoPProcessor,
    callback: LoadUrlReferenceFive
) : JsiRequest<Launch2C2PEvent> {

    override val eventType: String? = annotation?.eventName

    override val method: BridgeMethod? = annotation?.method

    private val callback: (String) -> Unit = callback

    override fun process(eventName: String?, jsonEvent: String?): String? {
        return super.process(eventName, jsonEvent)
    }

    override fun parse(jsonEvent: String): Launch2C2PEvent? {
        return JsonParser2.parse(jsonEvent, Launch2C2PEvent::class.java)
    }

    override fun handle(jsonEvent: Launch2C2PEvent?, functionId: String?): String? {
        // The flag is set before the URL check, so even a null event or a missing URL turns on the
        // processor's URL interceptor.
        processor.paymentFinished = true

        val url = jsonEvent?.launchUrl ?: return null
        processor.scope.launch {
            callback(url)
        }

        return null
    }

    override fun bind(executor: BridgeExecutor) = Unit
}
