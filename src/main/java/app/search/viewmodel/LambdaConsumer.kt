/*
 * Adapts a listener lambda to an RxJava Consumer, passing every accepted value straight through.
 */
package app.search.viewmodel

import io.reactivex.functions.Consumer

class LambdaConsumer(val listener: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        listener(t)
    }
}
