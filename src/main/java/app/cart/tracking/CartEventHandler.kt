/*
 * Reports the payment method chosen on the shopping cart page to analytics. Each parsed
 * PaymentMethodEvent produces a trackFbAddPaymentInfo call and a trackPaymentMethod call, and both
 * are tagged with one newly generated event id.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import android.content.Context
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.PaymentMethodEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import json.JsonParser
import executor.BridgeExecutor

class CartEventHandler(
    jsiHandler: JsiHandler?,
    context: ShoppingCartV2Activity,
) : JsiRequest<PaymentMethodEvent> {

    /**
     * The activity is kept only as a plain Context, which the static trackFbAddPaymentInfo call
     * takes.
     */
    private val context: Context = context
    val eventName = jsiHandler?.eventName
    override val eventType: String?
        get() = eventName

    override fun process(json: String?, callbackId: String?): String? =
        parseAndHandle(this, json, callbackId)

    override val method: BridgeMethod? = jsiHandler?.method

    override fun handle(request: PaymentMethodEvent?, callbackId: String?): String? {
        request ?: return null
        AnalyticsTracker.getInstance().run {
            // One id is created per request and passed to both calls, so the two records share it.
            val eventId = AnalyticsTracker.newEventId()
            AnalyticsTracker.trackFbAddPaymentInfo(context, request.paymentMethod, eventId)
            trackPaymentMethod(request.paymentMethod, eventId)
        }
        return null
    }

    override fun parse(json: String): PaymentMethodEvent = JsonParser.fromJson(json)

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }
}
