/*
 * Looks up member info for a card id and returns the body from ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils

object GetCmsMemberCardMemberInfoContinuation {

    suspend operator fun invoke(cardId: Int) =
        ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getCmsMemberCardMemberInfo(cardId))
}
