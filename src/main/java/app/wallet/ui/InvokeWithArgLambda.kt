/*
 * Binds one CreditCardManageItemData to a callback so it can run without arguments.
 */
package app.wallet.ui

class InvokeWithArgLambda(
    private val callback: (CreditCardManageItemData) -> Unit,
    private val argument: CreditCardManageItemData
) : () -> Unit {

    override fun invoke() {
        callback(argument)
    }
}
