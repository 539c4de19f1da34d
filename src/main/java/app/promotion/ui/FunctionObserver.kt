/*
 * Wraps ShowMessageDialog as a String LiveData observer, so each emitted value is shown in a
 * dialog.
 */
package app.promotion.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: ShowMessageDialog
) : Observer<String>, FunctionAdapter {

    /**
     * Exposes the wrapped function so that equals on another adapter can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: String) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
