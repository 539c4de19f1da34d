/*
 * Adapts a plain callback to a Function0 object that runs it on each invoke.
 */
package app.wallet.ui

class InvokeCallbackLambda(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
