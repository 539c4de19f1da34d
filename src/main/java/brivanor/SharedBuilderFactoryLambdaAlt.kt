/*
 * Singleton factory that returns a new MutableLiveData2 of Any each time it is invoked.
 */
package brivanor

import app.lifecycle.gate.MutableLiveData2

internal class SharedBuilderFactoryLambdaAlt : () -> Any {
    override fun invoke() = MutableLiveData2<Any>()
    companion object { val instance = SharedBuilderFactoryLambdaAlt() }
}
