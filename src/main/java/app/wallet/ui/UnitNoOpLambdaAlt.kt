/*
 * A second zero-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object UnitNoOpLambdaAlt : () -> Unit {
    override fun invoke() {}
}
