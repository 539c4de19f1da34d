/*
 * Wraps a CartEventHandler for the shopping cart activity, which takes its event name and bridge
 * method from the JsiHandler annotation on PaymentMethodEvent. Each bridge call goes straight to
 * that handler, so parsing and tracking behave the same through either class.
 */
package app.cart.tracking

import androidx.compose.runtime.internal.StabilityInferred
import app.jsbridge.JsiRequest
import app.jsbridge.parseAndHandle
import app.payment.bridge.BridgeMethod
import app.tracking.event.PaymentMethodEvent
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import executor.BridgeExecutor
import kotlin.reflect.full.findAnnotation

@StabilityInferred(parameters = 0)
class CartEventTracker(context: ShoppingCartV2Activity) : JsiRequest<PaymentMethodEvent> {

    /**
     * A missing annotation leaves eventType and method null.
     */
    private val impl = CartEventHandler(
        PaymentMethodEvent::class.findAnnotation(),
        context,
    )

    override fun process(json: String?, callbackId: String?): String? {
        return parseAndHandle(impl, json, callbackId)
    }

    override fun handle(request: PaymentMethodEvent?, callbackId: String?): String? {
        return impl.handle(request, callbackId)
    }

    /**
     * The executor is ignored here and in the wrapped handler.
     */
    override fun bind(executor: BridgeExecutor) {
        // nothing
    }

    override val eventType: String?
        get() = impl.eventType

    override val method: BridgeMethod?
        get() = impl.method

    override fun parse(json: String): PaymentMethodEvent {
        return impl.parse(json)
    }
}
