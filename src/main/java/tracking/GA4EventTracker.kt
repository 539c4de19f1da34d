/*
 * Answers the cart page's AddToWishList bridge request. JsiHandler on AddToWishListEvent names the
 * event and method, parse reads the page's JSON, and handle sends the item to two AnalyticsTracker
 * calls; bind does nothing.
 */
package tracking

import analytics.AnalyticsTracker
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import app.tracking.event.AddToWishListEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import json.JsonParser2
import kotlin.reflect.full.findAnnotation
import webbridge.BridgeExecutor

/**
 * The web cart's "AddToWishList" tracking call: the item goes to the analytics' add to wishlist
 * and to Facebook's, under one event id. No reply to the page.
 */
class GA4EventTracker(private val context: ShoppingCartV2Activity) : JsiRequest<AddToWishListEvent> {
    private val jsiHandler = AddToWishListEvent::class.findAnnotation<JsiHandler>()

    override val eventType: String? get() = jsiHandler?.eventName
    override val method: BridgeMethod? get() = jsiHandler?.method

    override fun parse(data: String): AddToWishListEvent? = JsonParser2.parse(data, AddToWishListEvent::class.java)

    override fun bind(executor: BridgeExecutor) = Unit

    override fun handle(data: AddToWishListEvent?, requestCode: String?): String? {
        // A null event logs nothing.
        data ?: return null
        val eventId = AnalyticsTracker.newEventId()
        // The fields are passed as parsed, and the fifth argument is always null.
        AnalyticsTracker.getInstance().trackAddToWishlist(
            data.price, data.itemId, data.itemName, data.viewType, null, data.categoryName, eventId
        )
        // Price and id are given defaults here: a null price becomes 0.0, and an id of "12" gives
        // 12 while a non-numeric one gives 0. The name and view type pass unchanged, nulls
        // included.
        AnalyticsTracker.trackFbAddToWishlist(
            context, data.price ?: 0.0, data.itemId?.toIntOrNull() ?: 0, data.itemName, data.viewType, eventId
        )
        return null
    }
}
