/*
 * Answers one bridge request from the cart page. The event name and bridge method come from the
 * JsiHandler annotation on BeginCheckOutEvent, parse turns the page's JSON into that event, and
 * handle passes it on to the analytics and to Facebook; bind does nothing.
 */
package tracking

import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import android.os.Bundle
import app.facebook.FacebookManager
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.payment.bridge.BridgeMethod
import app.tracking.event.BeginCheckOutEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import json.JsonParser2
import kotlin.reflect.full.findAnnotation
import webbridge.BridgeExecutor

/**
 * The web cart's "BeginCheckOut" tracking call: the analytics' begin_checkout (the total, the
 * currency and the cart's items) and Facebook's initiated checkout, under one event id. No reply
 * to the page.
 */
class ECV2EventTrackerHolder(private val context: ShoppingCartV2Activity) : JsiRequest<BeginCheckOutEvent> {
    /**
     * Read once per holder by reflection; when BeginCheckOutEvent carries no JsiHandler this is
     * null, and so are eventType and method.
     */
    private val jsiHandler = BeginCheckOutEvent::class.findAnnotation<JsiHandler>()

    override val eventType: String? get() = jsiHandler?.eventName
    override val method: BridgeMethod? get() = jsiHandler?.method

    override fun parse(data: String): BeginCheckOutEvent? = JsonParser2.parse(data, BeginCheckOutEvent::class.java)

    override fun bind(executor: BridgeExecutor) = Unit

    override fun handle(data: BeginCheckOutEvent?, requestCode: String?): String? {
        // An event that could not be parsed logs nothing at all.
        data ?: return null
        // The id is passed only to the Facebook event below; the begin_checkout bundle does not
        // carry it.
        val eventId = AnalyticsTracker.newEventId()
        val currency = AnalyticsTracker.getCurrencyCode()
        // A missing total counts as 0.0 in both events, so a null totalPayment logs value 0.0 to
        // each.
        val total = data.totalPayment ?: 0.0
        // If the tracker's firebaseTracker or its analytics is null, begin_checkout is skipped,
        // but the Facebook event below still goes out.
        AnalyticsTracker.getInstance().firebaseTracker?.analytics?.logEvent("begin_checkout", Bundle().apply {
            putDouble("value", total)
            putString("currency", currency)
            putString("ver", data.ver)
            // A null item list becomes an empty array; otherwise each item becomes one bundle, in
            // the list's order.
            putParcelableArray("items", data.telreMex.orEmpty().map {
                FirebaseEventLogger.buildItemBundle(it.title, it.salePageId, it.quantity, it.price, it.skuId, it.skuName)
            }.toTypedArray())
        })
        FacebookManager.getInstance().logValueEvent(context, "fb_mobile_initiated_checkout", total, Bundle().apply {
            putString("fb_currency", currency)
            // A missing quantity is sent as zero items.
            putInt("fb_num_items", data.totalQty ?: 0)
        }, eventId)
        // Null here means the page gets no reply.
        return null
    }
}
