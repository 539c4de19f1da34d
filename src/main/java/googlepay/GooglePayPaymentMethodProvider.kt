/*
 * Wraps a GooglePayPaymentMethod and forwards every bridge call to it, using the JsiHandler
 * annotation found on LaunchGooglePayEvent as its source of event name and method.
 */
package googlepay

import bridge.BridgeExecutor
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import paymentevent.LaunchGooglePayEvent

class GooglePayPaymentMethodProvider(
        context: ShoppingCartV2Activity,
        onActivityResult: GooglePayResultHolder
) : JsiRequest<LaunchGooglePayEvent> {
    /**
     * firstOrNull leaves the handler null when the annotation is absent, which makes eventType and
     * method null.
     */
    private val paymentMethod = GooglePayPaymentMethod(
            LaunchGooglePayEvent::class.annotations.filterIsInstance<JsiHandler>().firstOrNull(),
            context,
            onActivityResult
    )

    override val eventType get() = paymentMethod.eventType
    override val method get() = paymentMethod.method

    override fun process(rawParams: String?, requestCode: String?) = paymentMethod.process(rawParams, requestCode)

    override fun handle(paymentInfo: LaunchGooglePayEvent?, requestCode: String?): String? {
         // The delegate's return value is dropped; responses arrive asynchronously through the
         // bound executor.
         paymentMethod.handle(paymentInfo, requestCode)
        return null
    }
    override fun bind(executor: BridgeExecutor) {
        paymentMethod.bind(executor)
    }

    override fun parse(json: String) = paymentMethod.parse(json)
}
