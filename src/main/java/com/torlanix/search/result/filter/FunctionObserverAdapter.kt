/*
 * Wraps a CategoryListHandler as a LiveData Observer that passes each new value to it, with
 * equality and hashing taken from the wrapped handler.
 */
package com.torlanix.search.result.filter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts function to SAM-Interface Observer.
 */
internal class FunctionObserverAdapter(
    private val function: CategoryListHandler,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter with an equal delegate, not just
        // this class.
        return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
