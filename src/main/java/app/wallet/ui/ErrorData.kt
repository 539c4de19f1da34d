/*
 * Pairs a status code with the error body of a failed request.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody

data class ErrorData(val statusCode: Int, val body: ErrorBody)
