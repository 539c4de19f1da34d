/*
 * Runs a store action at most once per instance. Subclasses supply perform, and the dispatcher is
 * kept for their use.
 */
package store

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class StoreOperation<T> internal constructor(protected val dispatcher: Executor) {
    private val executed = AtomicBoolean(false)
    private val errorRef = AtomicReference<RuntimeException>()

    @Throws(ApolloException::class)
    fun execute(): T {
        // compareAndSet checks and sets the flag in one atomic step, so of two racing callers only
        // one reaches perform. This throw sits outside the try, so it is not wrapped in
        // ApolloException.
        if (!executed.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        try {
            return perform()
        } catch (e: Exception) {
            // Any Exception from perform, checked or unchecked, reaches the caller wrapped with
            // the original as its cause.
            throw ApolloException("Failed to perform store operation", e)
        }
    }

    protected abstract fun perform(): T

}
