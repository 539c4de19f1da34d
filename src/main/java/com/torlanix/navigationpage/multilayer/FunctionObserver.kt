/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. Equality and hash follow the
 * wrapped function, so two wrappers around the same function count as the same observer.
 */
package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T> (private val function: kotlin.Function1<T, kotlin.Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
