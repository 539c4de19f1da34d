/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each value straight through.
 */
package checkout.payment

import io.reactivex.functions.Consumer

class InvokeFunction1Consumer(
    private val invoke: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(t: Any) {
        invoke(t)
    }
}
