/*
 * Fetches member info, then requests detail for each of its membership card codes, and writes both
 * results into the caller's Ref holders. The detail request runs on the IO dispatcher. Any
 * exception is swallowed and logged only when isLogExceptions is set, so the holders keep whatever
 * was assigned before the failure.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import app.api.continuation.memberCardsDetailCoroutine
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import app.settings.AppConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardDetailLoader(private val isLogExceptions: Boolean, private val memberInfoRef: Ref.ObjectRef<MemberInfoData?>, private val viewModel: MembershipCardViewModel, private val cardDetailsRef: Ref.ObjectRef<MemberCardsDetailData?>) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {

            memberInfoRef.element = viewModel.repository.fetchMemberInfo()
            // Missing member info or an absent card list gives an empty code list, and the detail
            // request is still sent.
            val codes = memberInfoRef.element?.data?.membershipCards?.map { it.membershipCardCode }.orEmpty()
            val minVersion = AppConfig.getMinAppVersion()
            val body = MemberCardsDetailRequestBody(minVersion, codes)
            cardDetailsRef.element = withContext(Dispatchers.IO) { memberCardsDetailCoroutine(body) }
        } catch (e: Throwable) {
            if (isLogExceptions) { ErrorHandler.handleError(e) }
        }
    }
}
