/*
 * Singleton factory that creates a new MutableLiveData2 of Any on each call.
 */
package brivanor

import app.lifecycle.gate.MutableLiveData2

internal class SharedBuilderFactoryLambda : () -> Any {
    override fun invoke() = MutableLiveData2<Any>()
    companion object { val instance = SharedBuilderFactoryLambda() }
}
