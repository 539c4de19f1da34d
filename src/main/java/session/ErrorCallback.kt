package session

import app.errorcode.ApiErrorHandler

/**
 * Receives the service type so errors can be handled per service; throwable may be null.
 */
interface ErrorCallback {
    fun onFailure(serviceType: ApiErrorHandler.ServiceType, errorMessage: String, throwable: Throwable?)
}
