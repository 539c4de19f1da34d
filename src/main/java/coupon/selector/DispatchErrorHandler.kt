package coupon.selector

import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage

class DispatchErrorHandler (
    private val viewModel: RalreNiaViewModel
) : (ErrorSerialFormat.ServiceHost?, String?, Throwable?) -> Unit {
    override fun invoke(
        vendor: ErrorSerialFormat.ServiceHost?,
        errorCode: String?,
        error: Throwable?
    ) {
        // The error is surfaced only when the vendor and code map to a known message. Otherwise
        // nothing is posted and loading is left as it is.
        val errorMessage = vendor?.let { ServiceErrorMessage.getMessage(
            it,
            errorCode
        ) }
        if (errorMessage != null) {
            viewModel.successMessage.postValue(ToastMessage(toastMessage = errorMessage))
            // The same message is also posted with the throwable so HttpErrorLogger can log HTTP
            // failures.
            viewModel.toastEvent.postValue(ErrorInfo(error, errorMessage))
        }
    }
}
