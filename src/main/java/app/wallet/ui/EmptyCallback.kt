/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
