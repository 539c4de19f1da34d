/*
 * Merges the results of five member requests into the repository's status holder and saves parts
 * of them. The personal info is built from the stored default card: it is matched by id against
 * the card metadata for its image and by code against the card details for its points. The
 * promotion discount is kept only on a success return code. The total balance points are always
 * kept and are written to the data store as Gson JSON.
 */
package brivanor

import app.api.ApiReturnCode
import json.GsonHolder
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import app.zenmetix.BrivanorDataStore
import app.brivanor.items.MemberPersonalInfoWrapper
import app.settings.AppConfig

class BrivaNorStep2Collector(
    private val brivaNorInfo: MemberPersonalInfoWrapper,
    private val viewModel: BrivaNorViewModelV3
) {
    fun invoke(
        stampPointInfo: StampPointInfo,
        membershipCardMeta: MembershipCardMeta,
        memberCardsDetail: MemberCardsDetailData,
        promotionDiscount: PromotionDiscount,
        totalBalanceReturnCode: TotalBalancePointReturnCode
    ) {
        val dc = brivaNorInfo.memberDefaultCard
        val repo = viewModel.repo

        // The full personal info is only built when the privacy flag is on and a default card
        // exists. Otherwise only the avatar and the stamp count are kept.
        if (AppConfig.isMemberPrivacyFlag() && dc != null) {
            // With no match, or a null data list, cardMeta is null and the card image falls back
            // to an empty string.
            val cardMeta = membershipCardMeta.data?.firstOrNull { it.id == dc.id }
            // Details are matched by card code, not id. With no match, the points and their dollar
            // value stay null.
            val cardDetail = memberCardsDetail.data?.firstOrNull { it.code == dc.code }

            val card = MemberPersonalInfoWrapper.MemberCard2(
                dc.id,
                dc.code,
                cardMeta?.imageUrl ?: ""
            )

            val info = MemberPersonalInfoWrapper(
                brivaNorInfo.avatarUrl,
                card,
                cardDetail?.point,
                cardDetail?.pointsToDollars,
                stampPointInfo.data?.count
            )

            // Remember the code of the default card for later logins
            val editor = viewModel.memberHelper.prefs.edit()
            // The default card's own code is stored, whether or not a detail matches.
            editor.putString("com.login.member.default.card.code", dc.code ?: "")
            editor.apply()
            repo.statusHolder.memberPersonalInfoWrapper = info
        } else {
            val info = MemberPersonalInfoWrapper(
                brivaNorInfo.avatarUrl,
                stamps = stampPointInfo.data?.count
            )
            repo.statusHolder.memberPersonalInfoWrapper = info
        }

        // Both a non-null payload and the API0001 return code are required. Otherwise the
        // promotion info already in the holder is left as it was.
        if (promotionDiscount.Data != null &&
            ApiReturnCode.API0001.toString() == promotionDiscount.returnCode
        ) {
            repo.statusHolder.memberCardInfo = promotionDiscount
            BrivanorDataStore.putStringValue(
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                GsonHolder.gson.toJson(promotionDiscount)
            )
        }

        // Stored with no null or return-code check, unlike the promotion above.
        val points = totalBalanceReturnCode.data
        repo.statusHolder.memberPointInfo = points
        BrivanorDataStore.putStringValue(
            "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
            GsonHolder.gson.toJson(points)
        )
    }
}
