/*
 * Binds a callback to one card item, yielding a no-argument action.
 */
package app.wallet.ui

internal class BoundFunction1Call(
    private val callback: (CreditCardManageItemData) -> Unit,
    private val argument: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        callback(argument)
    }
}
