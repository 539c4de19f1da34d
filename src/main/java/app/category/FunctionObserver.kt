/*
 * Wraps a ListVisibilityUpdater as a LiveData Observer of sub-category lists. Equality and hashing
 * come from the wrapped function, so two observers wrapping the same updater compare equal.
 */
package app.category

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(function: ListVisibilityUpdater) : Observer<List<SubCategoryWrapper>>, FunctionAdapter {
    val function: (List<SubCategoryWrapper>) -> Unit = function

    override fun onChanged(value: List<SubCategoryWrapper>) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        var equal = false
        // Equal only to an Observer that is also a FunctionAdapter and has an equal delegate.
        if (other is Observer<*> && other is FunctionAdapter) {
            equal = function == other.functionDelegate
        }
        return equal
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
