package coupon.selector

import app.errorcode.ErrorSerialFormat
import app.errorhandling.ErrorHandler
import app.shoppingcart.service.ServiceErrorMessage

class DispatchErrorHandler (
    private val viewModel: RalreNiaViewModel
) : (ErrorSerialFormat.ServiceHost?, String?, Throwable?) -> Unit {
    override fun invoke(
        vendor: ErrorSerialFormat.ServiceHost?,
        errorCode: String?,
        error: Throwable?
    ) {
        // The spinner DispatchRequestAction showed is cleared. A vendor and code that map to a
        // message show it; otherwise the failure goes to ErrorHandler, as a failed list load does.
        viewModel.loading.postValue(false)
        val errorMessage = vendor?.let { ServiceErrorMessage.getMessage(
            it,
            errorCode
        ) }
        if (errorMessage != null) {
            viewModel.successMessage.postValue(ToastMessage(toastMessage = errorMessage))
            // The same message is also posted with the throwable so HttpErrorLogger can log HTTP
            // failures.
            viewModel.toastEvent.postValue(ErrorInfo(error, errorMessage))
        } else {
            ErrorHandler.handleError(error)
        }
    }
}
