/*
 * Asks the web API service whether a referee exists for a shop and member, returning the unwrapped
 * body as a non-null result.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.data.model.referee.IsHasRefereeInfo

class IsHasRefereeFetcher(
    private val shopId: Int,
    private val memberId: String?,
    private val isBigPackage: Boolean
) {
    suspend fun fetch(): IsHasRefereeInfo = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getIsHasReferee(this.shopId, this.memberId, this.isBigPackage)
    )
}
