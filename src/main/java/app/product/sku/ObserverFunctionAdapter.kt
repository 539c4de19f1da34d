/*
 * Wraps a Kotlin function as a LiveData `Observer`. Equality and hash code follow the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package app.product.sku

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(o: Any?): Boolean {
        return o is Observer<*> && o is FunctionAdapter && function == o.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
