/*
 * Singleton no-argument callback that does nothing, for use as a default action.
 */
package app.wallet.ui

internal object EmptyCallback3 : () -> Unit {
    override fun invoke() = Unit
}
