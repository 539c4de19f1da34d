package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody

class ForgottenMembershipCardsFetcher(
    private val requestBody: ForgottenMembershipCardsRequestBody
) {
    /**
     * The request body is sent as given; the body is returned or ResponseUtils throws.
     */
    suspend fun fetch(): ForgottenMembershipCardsResult? = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getForgottenMembershipCards(this.requestBody)
    )
}
