/*
 * Stateless factory that creates a new, empty MutableLiveData on each invocation.
 */
package app.checkout.quickcheckout

import androidx.lifecycle.MutableLiveData

internal object LiveDataFactoryG : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
