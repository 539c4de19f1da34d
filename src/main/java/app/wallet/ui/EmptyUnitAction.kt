/*
 * A shared no-argument callback that does nothing, for when no action is needed.
 */
package app.wallet.ui

object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
