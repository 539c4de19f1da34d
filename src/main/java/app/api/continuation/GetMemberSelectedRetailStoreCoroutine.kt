/*
 * Returns getMemberSelectedRetailStore's result for a member id as is, without getBodyOrThrow.
 */
package app.api.continuation

suspend fun getMemberSelectedRetailStore(memberId: Int) = WebApiClient.webApiService.getMemberSelectedRetailStore(memberId)
