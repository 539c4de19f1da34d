/*
 * Error callback that ignores whatever error data it receives.
 */
package app.wallet.ui

internal object NoOpLambda2 : (ErrorData) -> Unit {
    override fun invoke(data: ErrorData) {}
}
