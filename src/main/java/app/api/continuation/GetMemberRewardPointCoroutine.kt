/*
 * Calls getMemberRewardPoint for a member id and returns getBodyOrThrow's result.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun getMemberRewardPoint(memberId: Int) = getBodyOrThrow(WebApiClient.webApiService.getMemberRewardPoint(memberId))
