package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient

class IsHasRefereeFetcher(
    private val shopId: Int,
    private val memberId: String,
    private val isBigPackage: Boolean
) {
    /**
     * Here memberId is a String, unlike the Int ids in the other member fetchers.
     */
    suspend fun fetch(): BooleanResult? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getIsHasReferee(this.shopId, this.memberId, this.isBigPackage)
    )
}
