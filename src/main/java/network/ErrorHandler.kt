package network

import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage
import session.ErrorCallback

/**
 * The cart load's error callback as the cart's coupon picker takes it (coupon.selector.RalreNiaHandler):
 * hands [onError] the failed call's error serial (ServiceErrorMessage: the host and the call's code),
 * or null when the call gave no code.
 */
class ErrorHandler(private val onError: (String?) -> Unit) : ErrorCallback {
    override fun onFailure(serviceType: ErrorSerialFormat.ServiceHost, errorMessage: String, throwable: Throwable?) {
        onError(ServiceErrorMessage.getMessage(serviceType, errorMessage))
    }
}
