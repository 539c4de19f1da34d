/*
 * Click callback reporting a fixed index to its footer's onIndexSelected.
 */
package app.wallet.ui

internal class SelectIndexAction(
    private val owner: CreditCardFooterData,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        owner.onIndexSelected(index)
    }
}
