/*
 * Forwards add-to-cart events from the web page to analytics. The outer class hands every bridge
 * call to a nested implementation built from the JsiHandler annotation on CartViewedEvent, so
 * eventType and method are null when that annotation is absent. The implementation parses JSON
 * into a CartViewedEvent, reads the total payment and quantity, and logs them to a CRM tracker and
 * a custom tracker.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.CartViewedEvent
import json.JsonParser
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class AddToCartHandler : JsiRequest<CartViewedEvent> {

    /**
     * findAnnotation infers JsiHandler from the constructor parameter type and yields null when
     * CartViewedEvent carries no such annotation.
     */
    private val impl = AddToCartHandlerImpl(
        CartViewedEvent::class.findAnnotation()
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: CartViewedEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): CartViewedEvent {
        return impl.parse(json)
    }

    class AddToCartHandlerImpl(jsiHandler: JsiHandler?) : JsiRequest<CartViewedEvent> {

        private val eventName: String? = jsiHandler?.eventName
        override val eventType: String?
            get() = eventName

        override fun process(json: String?, callbackId: String?): String? {
            return parseAndHandle(this, json, callbackId)
        }

        override val method: BridgeMethod? = jsiHandler?.method

        override fun handle(request: CartViewedEvent?, callbackId: String?): String? {
            // A null request is ignored, and every path returns null.
            request ?: return null

            val price = request.totalPayment
            val num = request.totalQty

            AnalyticsTracker.getInstance().run {

                // Either tracker may be absent and is then skipped. The CRM tracker gets the
                // quantity as it is, while the custom tracker gets 0 when totalQty is null.
                crmTracker?.logAddToCart(price, num)

                customTracker?.logAddToCart(price, num?: 0)
            }

            return null
        }

        override fun parse(json: String): CartViewedEvent {
            return JsonParser.fromJson(json)
        }

        override fun bind(executor: BridgeExecutor) {
            // nothing
        }
    }
}
