/*
 * Builds a member-cards-detail request from the configured minimum app version and the given card
 * ids, runs the call on the IO dispatcher, and emits the result to the collecting flow. An
 * exception from the call propagates out through withContext, and nothing is emitted.
 */
package brivanor

import app.api.continuation.memberCardsDetailCoroutine
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<MemberCardsDetailData>.fetchMemberCardsDetailCoroutine(
    cardIds: List<String>,
) {
    val minAPVersion = AppConfig.getMinAppVersion()
    val requestBody = MemberCardsDetailRequestBody(minAPVersion, cardIds)
    val memberCardsDetailCoroutine = withContext(Dispatchers.IO) {
        memberCardsDetailCoroutine(requestBody)
    }
    emit(memberCardsDetailCoroutine)
}
