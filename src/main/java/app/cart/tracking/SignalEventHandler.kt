/*
 * Reports the shipping method selected on the web page to analytics. The outer class forwards
 * every bridge call to a nested implementation built from the JsiHandler annotation on
 * ShippingMethodEvent. The implementation parses the JSON and passes only the shippingMethod field
 * to trackShippingMethod, leaving the event's other fields unread.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.ShippingMethodEvent
import json.JsonParser
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class SignalEventHandler : JsiRequest<ShippingMethodEvent> {

    /**
     * If ShippingMethodEvent has no JsiHandler annotation, eventType and method are null.
     */
    private val impl = SignalEventHandlerImpl(
        ShippingMethodEvent::class.findAnnotation()
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: ShippingMethodEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): ShippingMethodEvent {
        return impl.parse(json)
    }

    class SignalEventHandlerImpl(jsiHandler: JsiHandler?) : JsiRequest<ShippingMethodEvent> {

        private val eventName: String? = jsiHandler?.eventName
        override val eventType: String?
            get() = eventName

        override fun process(json: String?, callbackId: String?): String? {
            return parseAndHandle(this, json, callbackId)
        }

        override val method: BridgeMethod? = jsiHandler?.method

        override fun handle(request: ShippingMethodEvent?, callbackId: String?): String? {
            // A null request skips tracking, and handle returns null either way.
            request ?: return null
            AnalyticsTracker.getInstance()
                .trackShippingMethod(request.shippingMethod)

            return null
        }

        override fun parse(json: String): ShippingMethodEvent {
            return JsonParser.fromJson(json)
        }

        /**
         * The executor is ignored, and neither class keeps it.
         */
        override fun bind(executor: BridgeExecutor) {
            // nothing
        }
    }
}
