/*
 * Requests combined info for one member id, forwards the two flags unchanged, and unwraps the
 * service response through ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot

class ComplexMemberInfoFetcher(
    private val memberId: Int,
    private val includeDetails: Boolean,
    private val includeHistory: Boolean
) {
    suspend fun fetch(): ComplexMemberInfoRoot? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getComplexMemberInfo(this.memberId, this.includeDetails, this.includeHistory)
    )
}
