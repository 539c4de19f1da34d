/*
 * Each invocation returns a new MutableLiveData2 typed for nullable Any.
 */
package deliveryaddress

import app.lifecycle.gate.MutableLiveData2

object LiveDataFactory : () -> MutableLiveData2<Any?> {
    override fun invoke() = MutableLiveData2<Any?>()
}
