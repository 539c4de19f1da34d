package app.wallet.ui

/**
 * Callback that deliberately does nothing when invoked.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
