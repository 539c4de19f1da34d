/*
 * Wraps any no-argument lambda in a class that forwards each invocation.
 */
package app.wallet.ui

class DelegatingAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
