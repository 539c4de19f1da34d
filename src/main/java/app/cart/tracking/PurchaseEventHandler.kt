/*
 * Tracks an e-commerce purchase once per transaction id. The last id sent is held in the owning
 * EcommerceTracker's WebViewSettings. A request whose id differs from it, ignoring case, replaces
 * the stored id, is sent to analytics with the tracker's context, and writes a log entry through
 * the tracker's logger.
 */
package app.cart.tracking

import analytics.AnalyticsTracker
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.EcommercePurchaseEvent
import json.JsonParser
import executor.BridgeExecutor
import app.webview.log.LogEvent

class PurchaseEventHandler(
    jsiHandler: JsiHandler?,
    private val tracker: EcommerceTracker,
) : JsiRequest<EcommercePurchaseEvent> {
    private val eventName: String? = jsiHandler?.eventName
    override val eventType: String?
        get() = eventName
    override val method: BridgeMethod? = jsiHandler?.method

    override fun process(json: String?, callbackId: String?): String? =
        parseAndHandle(this, json, callbackId)

    override fun handle(request: EcommercePurchaseEvent?, callbackId: String?): String? {
        request ?: return null
        val settings = tracker.state
        // Only send each transaction once
        if (!settings.purchaseTransactionId.equals(request.transactionId, true)) {
            // The id is saved before tracking, so a failing trackEcommercePurchase still blocks a
            // resend of that id. A null id is stored as an empty string.
            tracker.state.purchaseTransactionId = request.transactionId ?: ""
            AnalyticsTracker.getInstance().trackEcommercePurchase(tracker.context, request)
            tracker.logger.log(
                LogEvent.Entry(
                    method = BridgeMethod.Tracking,
                    description = "EcommercePurchaseEvent send!"
                )
            )
        }
        return null
    }

    override fun parse(json: String): EcommercePurchaseEvent = JsonParser.fromJson(json)

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

}
