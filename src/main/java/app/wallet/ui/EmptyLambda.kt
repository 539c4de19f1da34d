/*
 * A shared no-argument callback that does nothing when called.
 */
package app.wallet.ui

object EmptyLambda : () -> Unit {
    override fun invoke() {
    }
}
