/*
 * Sends select-content events from the web page to analytics as one custom event. The outer class
 * delegates all calls to a nested implementation configured from the JsiHandler annotation on
 * SelectContentEvent. That implementation parses the JSON and passes six fields of the request
 * straight to trackCustomEvent.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.SelectContentEvent
import json.JsonParser
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class CheckoutEventHandler : JsiRequest<SelectContentEvent> {

    /**
     * With no JsiHandler annotation on SelectContentEvent, eventType and method stay null.
     */
    private val impl = CheckoutEventHandlerImpl(
        SelectContentEvent::class.findAnnotation()
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: SelectContentEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): SelectContentEvent {
        return impl.parse(json)
    }

    class CheckoutEventHandlerImpl(jsiHandler: JsiHandler?) : JsiRequest<SelectContentEvent> {

        private val eventName: String? = jsiHandler?.eventName
        override val eventType: String?
            get() = eventName

        override fun process(json: String?, callbackId: String?): String? {
            return parseAndHandle(this, json, callbackId)
        }

        override val method: BridgeMethod? = jsiHandler?.method

        override fun handle(request: SelectContentEvent?, callbackId: String?): String? {
            // A null request is skipped, and every path returns null.
            request ?: return null
            // The arguments are positional, so their order, content type first and content link
            // last, must match trackCustomEvent's parameter order.
            AnalyticsTracker.getInstance().trackCustomEvent(
                request.contentType,
                request.itemId,
                request.itemName,
                request.viewType,
                request.viewId,
                request.contentLink
            )
            return null
        }

        override fun parse(json: String): SelectContentEvent {
            return JsonParser.fromJson(json)
        }

        override fun bind(executor: BridgeExecutor) {
            // nothing
        }
    }
}
