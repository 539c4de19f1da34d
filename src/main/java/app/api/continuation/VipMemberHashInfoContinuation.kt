/*
 * Returns the raw response for a member's hash info, so unlike its siblings, callers must check
 * success and the body themselves.
 */
package app.api.continuation

suspend fun VipMemberHashInfoContinuation( memberId: Int) = WebApiClient.webApiService.getVIPMemberHashInfo(memberId)
