/*
 * Wraps an already known value as a StoreOperation, and perform just returns it.
 */
package store

internal class ValueOperation(private val value: Any?, dispatcher: StoreDispatcher) : StoreOperation<Any?>(dispatcher) {
    override fun perform(): Any? {
        return value
    }

}
