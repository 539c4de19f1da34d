/*
 * Singleton PayTypeSelection handler that ignores its argument.
 */
package app.wallet.ui

object VerifyStateNoOp : (PayTypeSelection) -> Unit {
    override fun invoke(it: PayTypeSelection) = Unit
}
