/*
 * Zero-argument callback that does nothing, for optional click or dismiss actions.
 */
package app.wallet.ui

object UnitNoOpLambda : () -> Unit {
    override fun invoke() {}
}
