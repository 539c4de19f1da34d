/*
 * Posts a request body to the forgotten-membership-cards endpoint and returns the service result
 * directly, with no ResponseUtils step.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import app.settings.AppConfig

class ForgottenMembershipCardsFetcher(
    private val requestBody: ForgottenMembershipCardsRequestBody
) {
    /**
     * The minimum app version is read from AppConfig on every call, not at construction.
     */
    suspend fun fetch(): ForgottenMembershipCardsData? =
        WebApiClient.webApiService.getForgottenMembershipCards(AppConfig.getMinAppVersion(), this.requestBody)
}
