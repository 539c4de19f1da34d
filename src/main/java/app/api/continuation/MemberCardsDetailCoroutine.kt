/*
 * Forwards the request body to the member cards detail call and returns
 * ResponseUtils.getBodyOrThrow's result for that response.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody

suspend fun memberCardsDetailCoroutine(requestBody: MemberCardsDetailRequestBody) =
    ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getMemberCardsDetail(
            requestBody
        )
    )
