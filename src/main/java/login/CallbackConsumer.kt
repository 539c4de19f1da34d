/*
 * Forwards each value an RxJava stream delivers to the wrapped LoginResultCompleteLambda.
 */
package login

import io.reactivex.functions.Consumer

class CallbackConsumer(val function: LoginResultCompleteLambda) : Consumer<Any?> {
    override fun accept(object_: Any?) {
        this.function.invoke(object_)
    }
}
