/*
 * Wraps a no-argument lambda as a function object whose invoke simply runs it.
 */
package app.wallet.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
