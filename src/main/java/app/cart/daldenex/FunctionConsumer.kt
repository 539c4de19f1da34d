/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value through unchanged.
 */
package app.cart.daldenex

class FunctionConsumer(private val function: (Any?) -> Unit) :
    io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

}
