/*
 * Queries webCdnService, not webApiService, for the member's switch through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun getNewCouponCenterSwitch(memberId: Int) =
    getBodyOrThrow(WebApiClient.webCdnService.getNewCouponCenterSwitch(memberId))
