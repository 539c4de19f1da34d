package app.cart.tracking

import analytics.EmarsysTracker
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import app.tracking.event.CartClearedEvent
import json.JsonParser2
import kotlin.reflect.full.findAnnotation
import webbridge.BridgeExecutor

/**
 * The web cart's "CartCleared" tracking call: Emarsys is told the cart is now empty (as
 * [CartEventHandler2] tells it the cart's items). No reply to the page.
 */
class PurchaseTrackerHolder : JsiRequest<CartClearedEvent> {
    private val jsiHandler = CartClearedEvent::class.findAnnotation<JsiHandler>()

    override val eventType: String? get() = jsiHandler?.eventName
    override val method: BridgeMethod? get() = jsiHandler?.method

    override fun parse(data: String): CartClearedEvent? = JsonParser2.parse(data, CartClearedEvent::class.java)

    override fun bind(executor: BridgeExecutor) = Unit

    override fun handle(data: CartClearedEvent?, requestCode: String?): String? {
        EmarsysTracker.trackCart(emptyList())
        return null
    }
}
