/*
 * Joins the member's cards with their metadata to build the card list, and records the default
 * card's code in the shared model when none has been chosen yet. Each card looks up its metadata
 * by id, and a missing match gives an empty title and image URL.
 */
package app.loyaltypoint

import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta

class MemberCardMapper(
    private val model: LoyaltyPointModel,
) : Function2<MemberInfoData, MembershipCardMeta, List<MemberCardWrapper>> {
    override fun invoke(
        memberInfoResult: MemberInfoData,
        cardMetaResult: MembershipCardMeta
    ): List<MemberCardWrapper> {
        // A null data object or a null card list returns an empty list.
        memberInfoResult.data?.membershipCards?.map { cardInfo ->
            val cardMeta = cardMetaResult.data?.firstOrNull {
                it.id == cardInfo.cardMetaId
            }
            // Only the first default card fills cardCode, and only while it is null, so a code
            // that is already chosen survives later emissions.
            if (model.cardCode == null && cardInfo.isDefault) {
                model.cardCode = cardInfo.membershipCardCode
            }
            MemberCardWrapper(
                title = cardMeta?.title ?: "",
                code = cardInfo.membershipCardCode,
                imageUrl = cardMeta?.imageUrl ?: "",
                isDefault = cardInfo.isDefault,
                isOnlineCard = cardInfo.isOnline,
                isSelected = cardInfo.membershipCardCode == model.cardCode
            )
        }?.let {
            return it
        } ?: return emptyList()
    }
}
