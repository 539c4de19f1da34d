/*
 * Wraps any function as an RxJava Consumer that passes each value straight through.
 */
package app.header.presentation

import io.reactivex.functions.Consumer

class FunctionConsumer(private val action: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) { action(t) }
}
