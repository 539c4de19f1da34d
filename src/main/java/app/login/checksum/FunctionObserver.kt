/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package app.login.checksum

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>, private val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean {
        return kotlin.run {
            if (other is Observer<*> && other is FunctionAdapter) {
                // Any Observer that is also a FunctionAdapter is compared by its delegate; every
                // other object is unequal.
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
