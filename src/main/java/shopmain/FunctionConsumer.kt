package shopmain

import io.reactivex.functions.Consumer

/**
 * Passes each received value to [function].
 */
class FunctionConsumer(private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    /**
     * Forwards every received error to the wrapped function unchanged, with no filtering or
     * catching of its own.
     */
    override fun accept(t: Throwable) {
        function.invoke(t)
    }
}
