/*
 * Bridge entry for purchase events in the shopping cart activity. It holds the context, the logger
 * and the lazily created WebViewSettings that PurchaseEventHandler reads. Parsing and handling are
 * delegated to that handler, whose event name and method come from the JsiHandler annotation on
 * EcommercePurchaseEvent.
 */
package app.cart.tracking

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.settings.WebViewSettings
import app.tracking.event.EcommercePurchaseEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import executor.BridgeExecutor
import logging.LogSink
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class EcommerceTracker(
    context: ShoppingCartV2Activity,
    val logger: LogSink,
) : JsiRequest<EcommercePurchaseEvent> {

    val context: Context = context

    /**
     * Created from the context on first access and then reused, so every handled purchase sees the
     * same stored transaction id.
     */
    val state: WebViewSettings by lazy { WebViewSettings(context) }

    private val handler = PurchaseEventHandler(
        EcommercePurchaseEvent::class.findAnnotation(),
        this,
    )

    /**
     * Passes this tracker, not the handler, to parseAndHandle, and this class's parse and handle
     * forward to the handler anyway.
     */
    override fun process(json: String?, callbackId: String?) = parseAndHandle(this, json, callbackId)

    override fun handle(request: EcommercePurchaseEvent?, callbackId: String?): String? =
        handler.handle(request, callbackId)

    override fun parse(json: String): EcommercePurchaseEvent = handler.parse(json)

    override val eventType: String?
        get() = handler.eventType

    override val method: BridgeMethod?
        get() = handler.method

    override fun bind(executor: BridgeExecutor) {
        // nothing
    }


}
