/*
 * Submits a member-card unbind request body to the web API and passes the response through
 * getBodyOrThrow; nothing here checks the request.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

class UnbindMemberCardContinuation(private val unbindRequest: MemberCardUnbindRequestBody) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.unbindMemberCard(unbindRequest).getBodyOrThrow()
}
