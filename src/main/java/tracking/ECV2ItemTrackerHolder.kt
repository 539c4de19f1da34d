/*
 * Answers the cart page's AddToCart bridge request. JsiHandler on AddToCartEvent names the event
 * and method, parse reads the page's JSON, and handle hands the item's fields to two
 * AnalyticsTracker calls; bind does nothing.
 */
package tracking

import analytics.AnalyticsTracker
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import app.tracking.event.AddToCartEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import json.JsonParser2
import kotlin.reflect.full.findAnnotation
import webbridge.BridgeExecutor

/**
 * The web cart's "AddToCart" tracking call: the item goes to the analytics' add to cart and to
 * Facebook's, under one event id. No reply to the page.
 */
class ECV2ItemTrackerHolder(private val context: ShoppingCartV2Activity) : JsiRequest<AddToCartEvent> {
    private val jsiHandler = AddToCartEvent::class.findAnnotation<JsiHandler>()

    override val eventType: String? get() = jsiHandler?.eventName
    override val method: BridgeMethod? get() = jsiHandler?.method

    override fun parse(data: String): AddToCartEvent? = JsonParser2.parse(data, AddToCartEvent::class.java)

    override fun bind(executor: BridgeExecutor) = Unit

    override fun handle(data: AddToCartEvent?, requestCode: String?): String? {
        data ?: return null
        val eventId = AnalyticsTracker.newEventId()
        // The fields go through as parsed, nulls included, and the eighth argument is always null.
        AnalyticsTracker.getInstance().trackAddToCart(
            data.quantity, data.itemId, data.itemName, data.price, data.skuId, data.skuName,
            data.viewType, null, data.categoryName, data.categoryId, eventId
        )
        // This call gets no nulls: a missing price becomes 0.0, and a missing or non-numeric item
        // id becomes 0 (for example "A12" gives 0). A missing name becomes empty, and a missing
        // quantity becomes 1.
        AnalyticsTracker.trackFbAddToCart(
            context, data.price ?: 0.0, data.itemId?.toIntOrNull() ?: 0, data.itemName.orEmpty(),
            data.quantity?.toInt() ?: 1, eventId
        )
        // No reply goes back to the page.
        return null
    }
}
