/*
 * Handles a cart-tracking bridge request by delegating to CartEventDelegate, which parses the JSON
 * into TrackCartEvent and passes its cart item list to EmarsysTracker.trackCart.
 */
package app.cart.tracking

import analytics.EmarsysTracker
import app.jsbridge.BridgeExecutor
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import app.tracking.event.TrackCartEvent
import json.JsonParser2

// The event name and bridge method come from the JsiHandler annotation on the event data class
class CartEventHandler2 : JsiRequest<TrackCartEvent> by CartEventHandler2.CartEventDelegate(
    TrackCartEvent::class.annotations.firstOrNull { it is JsiHandler } as? JsiHandler
) {

    class CartEventDelegate(meta: JsiHandler?) : JsiRequest<TrackCartEvent> {
        /**
         * Stays null, like method, when TrackCartEvent carries no JsiHandler annotation.
         */
        private val eventName = meta?.eventName

        override fun handle(data: TrackCartEvent?, callbackName: String?): String? {
            data?.let { cartEventData ->
                EmarsysTracker.trackCart(cartEventData.cartItemList)
            }

            // No response goes back to the bridge, whether or not data was parsed.
            return null
        }

        override fun bind(executor: BridgeExecutor) {
        }

        override val eventType: String?
            get() = eventName

        override val method: BridgeMethod? = meta?.method

        override fun parse(json: String): TrackCartEvent? {
            return JsonParser2.parse(json, TrackCartEvent::class.java)
        }
    }
}
