/*
 * Adapts a plain Kotlin function into a LiveData Observer that passes each changed value straight
 * to that function.
 */
package app.invitecode2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    /**
     * Equality compares the wrapped functions, not the wrappers, so any Observer that is also a
     * FunctionAdapter over the same function matches.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        return other is Observer<*> && other is FunctionAdapter && thisFunction == other.getFunctionDelegate()
    }

    /**
     * Hashes the wrapped function so that equal wrappers produce equal hashes.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function


}
