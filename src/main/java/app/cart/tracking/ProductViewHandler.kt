/*
 * Forwards checkout-progress events from the web page to analytics. The outer class delegates each
 * bridge call to a nested implementation configured by the JsiHandler annotation on
 * CheckoutProgressEvent. That implementation parses the JSON, converts the step field with toInt,
 * and calls trackCheckoutProgress with the title, that number, ver and products.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.CheckoutProgressEvent
import json.JsonParser
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class ProductViewHandler : JsiRequest<CheckoutProgressEvent> {

    /**
     * A missing JsiHandler annotation makes eventType and method null.
     */
    private val impl = ProductViewHandlerImpl(
        CheckoutProgressEvent::class.findAnnotation()
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: CheckoutProgressEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): CheckoutProgressEvent {
        return impl.parse(json)
    }

    class ProductViewHandlerImpl(jsiHandler: JsiHandler?) : JsiRequest<CheckoutProgressEvent> {

        private val eventName: String? = jsiHandler?.eventName
        override val eventType: String?
            get() = eventName

        override fun process(json: String?, callbackId: String?): String? {
            return parseAndHandle(this, json, callbackId)
        }

        override val method: BridgeMethod? = jsiHandler?.method

        override fun handle(request: CheckoutProgressEvent?, callbackId: String?): String? {
            request ?: return null
            // Tracking needs the step, so when it is null handle returns before any analytics
            // call. The converted step is what goes out as itemCount: a step that converts to 2
            // becomes trackCheckoutProgress(title, 2, ver, products).
            val itemCount = request.step?.toInt() ?: return null
            AnalyticsTracker.getInstance().trackCheckoutProgress(
                request.title,
                itemCount,
                request.ver,
                request.products
            )
            // A successful call also returns null, the same as the early exits.
            return null
        }

        override fun parse(json: String): CheckoutProgressEvent {
            return JsonParser.fromJson(json)
        }

        override fun bind(executor: BridgeExecutor) {
            // nothing
        }
    }
}
