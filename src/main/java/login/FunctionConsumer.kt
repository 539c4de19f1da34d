/*
 * Forwards each value an RxJava stream delivers to the wrapped ResponseCallback.
 */
package login

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: ResponseCallback) : Consumer<Any?> {
    override fun accept(object_: Any?) {
        this.function.invoke(object_)
    }
}
