/*
 * Fetches one member's info from the web API each time it is invoked.
 */
package app.api.continuation

class FetchMemberInfoContinuation(private val memberId: Int) {
    suspend operator fun invoke() = WebApiClient.webApiService.getMemberInfo(memberId)
}
