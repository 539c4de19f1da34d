/*
 * A second Int callback that discards its argument and does nothing.
 */
package app.wallet.ui

object NoOpIntConsumerAlt : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
