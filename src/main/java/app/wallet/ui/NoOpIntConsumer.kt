/*
 * Int callback that ignores its value, for places needing (Int) -> Unit.
 */
package app.wallet.ui

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
