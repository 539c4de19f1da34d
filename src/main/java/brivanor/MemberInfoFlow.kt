/*
 * Fetches member info on the IO dispatcher and emits one wrapper holding the avatar and the
 * default membership card. A missing data block yields an empty avatar and no card.
 */
package brivanor

import app.api.continuation.FetchMemberInfoContinuation
import app.api.init.ResponseUtils
import com.torlanix.data.model.brivanor.MemberInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.brivanor.items.MemberPersonalInfoWrapper

internal fun MemberInfoFlow(memberId: Int): Flow<MemberPersonalInfoWrapper> = flow {
    val resp = withContext(Dispatchers.IO) { FetchMemberInfoContinuation(memberId)() }
    val body = ResponseUtils.getBodyOrThrow<MemberInfoData>(resp)

    val avatar = body.data?.avatarUrl ?: ""
    val card = body.data
        ?.membershipCards
        ?.firstOrNull { it.isDefault }
        ?.let {
            // The first card flagged as default is used. Its image is left empty here because card
            // metadata images are looked up separately.
            MemberPersonalInfoWrapper.MemberCard2(
                it.cardMetaId,
                it.membershipCardCode,
                ""
            )
        }

    emit(MemberPersonalInfoWrapper(avatar, card))
}
