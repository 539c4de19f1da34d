/*
 * Calls setDefaultMemberCard with the given body and returns what getBodyOrThrow yields from the
 * response.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody

suspend fun bindMemberCard(body: MemberBindCardRequestBody) =
    getBodyOrThrow(WebApiClient.webApiService.setDefaultMemberCard(body))
