/*
 * A single shared action that does nothing when called.
 */
package app.wallet.ui

object EmptyLambda2 : () -> Unit {
    override fun invoke() {}
}
