/*
 * Tells the user about an error only when a vendor is given and ServiceErrorMessage maps it and
 * the code to text. That text is posted as a toast and, together with the error, as a toastEvent.
 */
package coupon.selector

import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage

class PromoErrorHandler (
    private val viewModel: RalreNiaViewModel
) : (ErrorSerialFormat.ServiceHost?, String?, Throwable?) -> Unit {
    override fun invoke(
        vendor: ErrorSerialFormat.ServiceHost?,
        errorCode: String?,
        error: Throwable?
    ) {
        val errorMessage = vendor?.let { ServiceErrorMessage.getMessage(
            it,
            errorCode
        ) }
        if (errorMessage != null) {
            viewModel.successMessage.postValue(ToastMessage(toastMessage = errorMessage))
            viewModel.toastEvent.postValue(ErrorInfo(error, errorMessage))
        }
    }
}
