package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient

/**
 * Fetches one member's info; the two flags pass straight through to the request unchanged.
 */
class ComplexMemberInfoFetcher(
    private val memberId: Int,
    private val includeDetails: Boolean,
    private val includeHistory: Boolean
) {
    suspend fun fetch(): ComplexMemberInfo? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getComplexMemberInfo(this.memberId, this.includeDetails, this.includeHistory)
    )
}
