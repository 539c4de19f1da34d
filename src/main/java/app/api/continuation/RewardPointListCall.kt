/*
 * Suspends to fetch a member's reward point list, passing the response through
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils

internal suspend fun RewardPointListCall(memberId: Int) =
    ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getRewardPointList(memberId))
