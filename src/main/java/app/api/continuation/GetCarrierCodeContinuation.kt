/*
 * Requests a carrier code entry and returns the body that ResponseUtils.getBodyOrThrow extracts.
 */
package app.api.continuation

import app.api.init.ResponseUtils

object GetCarrierCodeContinuation {

    suspend operator fun invoke(carrierCode: Int) =
        ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getCarrierCode(carrierCode))
}
