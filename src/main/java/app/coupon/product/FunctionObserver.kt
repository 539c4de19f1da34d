/*
 * LiveData Observer that forwards each change to a wrapped function and exposes that function as
 * its FunctionAdapter delegate.
 */
package app.coupon.product

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit, val type: Int) : Observer<T>, FunctionAdapter {


    /**
     * Counts as equal to any Observer that is also a FunctionAdapter with an equal delegate, so
     * two wrappers of one function match. hashCode uses the function, which keeps it consistent
     * with this equality.
     */
    override fun equals(other: Any?): Boolean {
        return when(type){
            0 ->
                other is Observer<*> && other is FunctionAdapter && this.function == (other as FunctionAdapter).functionDelegate
            else ->
                other is Observer<*> && other is FunctionAdapter && this.function == (other as FunctionAdapter).functionDelegate
        }

    }

    override fun hashCode(): Int {
        return when(type){
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    override fun onChanged(t: T) {
        when(type){
            0 -> function(t)
            else -> function(t)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

}
