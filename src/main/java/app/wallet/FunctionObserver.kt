/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it; equals and hashCode
 * defer to the wrapped function through FunctionAdapter, so two wrappers around one function
 * compare equal.
 */
package app.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T> : Observer<T>, FunctionAdapter {

    constructor(function: (T) -> Unit) {
        this.function = function
    }

    private val function: (T) -> Unit

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
