/*
 * Same binding as BoundFunction1Call: invoking passes the stored item to the callback.
 */
package app.wallet.ui

internal class BoundFunction1CallAlt(
    private val callback: (CreditCardManageItemData) -> Unit,
    private val argument: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        callback(argument)
    }
}
