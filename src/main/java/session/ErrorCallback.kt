/*
 * Reports a failure with its service host, message and optional cause.
 */
package session

import app.errorcode.ErrorSerialFormat

interface ErrorCallback {
    fun onFailure(serviceType: ErrorSerialFormat.ServiceHost, errorMessage: String, throwable: Throwable?)
}
