/*
 * Singleton no-argument action that does nothing.
 */
package app.wallet.ui

internal object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
