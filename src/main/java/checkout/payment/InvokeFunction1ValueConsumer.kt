/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding every accepted value unchanged.
 */
package checkout.payment

import io.reactivex.functions.Consumer

class InvokeFunction1ValueConsumer(
    private val invoke: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(t: Any) {
        invoke(t)
    }
}
