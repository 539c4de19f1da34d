package app.search

import io.reactivex.functions.Consumer

/**
 * Adapts a function to an RxJava [Consumer].
 */
class FunctionConsumer(private val handler: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * The value is handed to the function as is, null included.
     */
    override fun accept(Event: Any?) {
        handler(Event)
    }
}
