/*
 * Singleton dismiss callback that ignores the call.
 */
package app.wallet.ui

object NoOpDismiss : () -> Unit {
    override fun invoke() = Unit
}
