/*
 * Asks the web API service whether the forgotten-member-card option is enabled for one member id
 * and returns its result directly.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.brivanor.MemberCardForgottenEnableData

class MemberCardForgottenEnableFetcher(private val memberId: Int) {
    suspend fun fetch(): MemberCardForgottenEnableData? =
        WebApiClient.webApiService.getIsMemberCardForgottenEnable(this.memberId)
}
