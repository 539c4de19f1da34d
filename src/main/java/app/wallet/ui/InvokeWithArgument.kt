/*
 * Adapts an item action into a no-argument callback bound to one item.
 */
package app.wallet.ui

internal class InvokeWithArgument(
    private val action: (CreditCardManageItemData) -> Unit,
    private val argument: CreditCardManageItemData,
) : () -> Unit {
    override fun invoke() {
        action(argument)
    }
}
