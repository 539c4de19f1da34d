/*
 * Handles a shopping cart reply by its return code. API5019 posts a dialog that carries the server
 * message. Any other code reloads the data, shows the referral-code-removal success string as a
 * toast and clears loading.
 */
package coupon.selector

import app.returncode.ApiReturnCode
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class ShoppingCartResultHandler (
    private val viewModel: RalreNiaViewModel
) : (ShoppingCartV4) -> Unit {
    override fun invoke(result: ShoppingCartV4) {
        val returnCode = ApiReturnCode.from(result.returnCode)

        when (returnCode) {
            // Loading is not reset on this path. The dialog's positive action is a
            // GetShoppingCartLambda built for this view model.
            ApiReturnCode.API5019 -> {
                viewModel.dialogEvent.postValue(
                    DialogWithPositiveAction(
                        dialogMessage = result.message,
                        positiveAction = GetShoppingCartLambda(viewModel)
                    )
                )
            }
            else -> {
                viewModel.fetchRalreNiaData()
                val toastMessage = viewModel.repository.context.getString(
                    StringResourceIds.shoppingcart_coupon_selector_remove_referral_code_success
                )
                viewModel.successMessage.postValue(ToastMessage(toastMessage = toastMessage))
                viewModel.loading.postValue(false)
            }
        }
    }
}
