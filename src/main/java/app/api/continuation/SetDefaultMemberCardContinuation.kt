/*
 * Sends a default-card setting body, built by the caller, to the web API unchanged, and passes the
 * response through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody

class SetDefaultMemberCardContinuation(
    private val body: MemberDefaultCardSettingRequestBody
) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.setDefaultMemberCard(
            body
        ).getBodyOrThrow()
}
