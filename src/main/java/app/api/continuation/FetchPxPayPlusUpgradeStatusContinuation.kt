/*
 * Fetches a member's upgrade status from the web API and passes the response through
 * getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

class FetchPxPayPlusUpgradeStatusContinuation(private val memberId: Int) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.getPxPayPlusUpgradeStatus(memberId).getBodyOrThrow()
}
