/*
 * Lets an InviteCodeDetailBinder observe LiveData. Equality and hash follow the wrapped binder, so
 * two adapters around one binder are equal.
 */
package app.invitecode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: InviteCodeDetailBinder
) : Observer<InviteCodeDetailDataWrapper>, FunctionAdapter {
    override fun onChanged(value: InviteCodeDetailDataWrapper) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that exposes an equal function delegate counts as equal.
        return (other is Observer<*> && other is FunctionAdapter) && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
