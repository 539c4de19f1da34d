/*
 * Submits a point-transfer request body, built by the caller, to the web API and passes the
 * response through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow
import com.torlanix.data.model.brivanor.TransferPointRequestBody

class TransferPointContinuation(private val transferRequest: TransferPointRequestBody) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.transferPoint(transferRequest).getBodyOrThrow()
}
