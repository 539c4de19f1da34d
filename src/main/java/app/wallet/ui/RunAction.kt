/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.wallet.ui

class RunAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
