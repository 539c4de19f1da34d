/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash code come from the wrapped
 * function, so two adapters around the same function compare equal. LiveData can then match an
 * observer registered through a different adapter instance.
 */
package coupon.transfer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionAdapter<T>(
    private val function: (T) -> Unit,
    private val kind: Int
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
   }

    override fun hashCode(): kotlin.Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
