/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value through unchanged.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(p0: Any?) {
        function(p0)
    }
}
