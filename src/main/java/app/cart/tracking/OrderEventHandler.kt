/*
 * Reports the removal of an item from the cart to analytics. The outer class forwards each bridge
 * call to a nested implementation built from the JsiHandler annotation on RemoveFromCartEvent. The
 * implementation parses JSON into that event, copies its item, price, SKU and quantity fields, and
 * sends them with the image URL in a single trackRemoveFromCart call.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.RemoveFromCartEvent
import json.JsonParser
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class OrderEventHandler : JsiRequest<RemoveFromCartEvent> {

    /**
     * eventType and method come from the annotation and are null when it is missing.
     */
    private val impl = OrderEventHandlerImpl(
        RemoveFromCartEvent::class.findAnnotation()
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: RemoveFromCartEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): RemoveFromCartEvent {
        return impl.parse(json)
    }

    class OrderEventHandlerImpl(jsiHandler: JsiHandler?) : JsiRequest<RemoveFromCartEvent> {

        private val eventName: String? = jsiHandler?.eventName
        override val eventType: String?
            get() = eventName

        override fun process(json: String?, callbackId: String?): String? {
            return parseAndHandle(this, json, callbackId)
        }

        override val method: BridgeMethod? = jsiHandler?.method

        override fun handle(request: RemoveFromCartEvent?, callbackId: String?): String? {
            // Null requests are ignored, and handle returns null on every path.
            request ?: return null
            AnalyticsTracker.getInstance().apply {

                val itemId = request.itemId
                val title = request.itemName
                val price = request.price
                val sku = request.skuId
                val variantName = request.skuName
                // The call is positional with price first and image URL last, so the locals above
                // appear in a different order here. Swapping two arguments of the same type would
                // still compile but would record wrong values.
                trackRemoveFromCart(price, request.quantity, itemId, title, sku, variantName, request.imageUrl)
            }
            return null
        }

        override fun parse(json: String): RemoveFromCartEvent {
            return JsonParser.fromJson(json)
        }

        override fun bind(executor: BridgeExecutor) {
            // nothing
        }
    }
}
