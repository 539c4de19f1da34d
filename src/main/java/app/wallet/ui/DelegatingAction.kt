/*
 * Wraps a no-argument lambda in a class whose invoke simply calls it.
 */
package app.wallet.ui

internal class DelegatingAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
