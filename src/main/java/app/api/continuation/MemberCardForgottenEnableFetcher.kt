package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient

class MemberCardForgottenEnableFetcher(private val memberId: Int) {
    /**
     * Returns whether forgotten membership cards are enabled, or throws via ResponseUtils.
     */
    suspend fun fetch(): BooleanResult? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getIsMemberCardForgottenEnable(this.memberId)
    )
}
