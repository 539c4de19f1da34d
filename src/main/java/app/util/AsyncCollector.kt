/*
 * Gathers several suspend blocks into one list of Deferred results. The async builder creates a
 * collector bound to the calling scope and runs the configuration lambda, in which each addAsync
 * starts its block according to start. It then returns the Deferreds in the order the calls were
 * made. Each outcome is wrapped in a Result, so awaiting gives success or failure instead of
 * throwing, unless propagateErrors is set.
 */
package app.util

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@StabilityInferred(parameters = 0)
class AsyncCollector<T> private constructor(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val propagateErrors: Boolean,
    private val scope: CoroutineScope,
) {
    companion object {
        fun <T> CoroutineScope.async(
            context: CoroutineContext = EmptyCoroutineContext,
            propagateErrors: Boolean = false,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            asyncScope: AsyncCollector<T>.() -> Unit,
        ): MutableList<Deferred<Result<T>>> = with(AsyncCollector<T>(context, start, propagateErrors, this)) {
            asyncScope()
            deferreds
        }

        /** [async] as callers outside a coroutine builder call it: the blocks of [asyncScope], started on [scope]. */
        fun <T> collectedAsync(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            propagateErrors: Boolean = false,
            asyncScope: AsyncCollector<T>.() -> Unit,
        ): List<Deferred<Result<T>>> = scope.async(context, propagateErrors, CoroutineStart.DEFAULT, asyncScope)
    }

    /**
     * Only addAsync fills this list, in the order of its calls, and async returns this same list
     * instance.
     */
    private val deferreds: MutableList<Deferred<Result<T>>> = mutableListOf()

    fun addAsync(block: suspend CoroutineScope.() -> T) {
        deferreds += scope.async(context, start) {
            val result = runCatching { block() }
            // When enabled, a failure is rethrown instead of being returned as a Result
            if (propagateErrors) {
                // With propagateErrors the Deferred completes exceptionally, so await throws the
                // block's exception instead of returning Result.failure.
                result.exceptionOrNull()?.let { throw it }
            }
            result
        }
    }
}
