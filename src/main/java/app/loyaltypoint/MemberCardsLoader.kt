/*
 * Chooses the card source from the display settings. With membership cards enabled, it combines
 * the member-info and card-meta requests through MemberCardMapper, emitting again whenever either
 * source emits after both have. Otherwise it emits one fixed card without any request.
 */
package app.loyaltypoint

import app.resource.ExoChunkExtractorFactory

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

import io.reactivex.Flowable

class MemberCardsLoader(
    private val model: LoyaltyPointModel,
    private val memberId: Int,
) : Function1<VIPMemberDisplaySettingsData, Flowable<List<MemberCardWrapper>>> {
    override fun invoke(settings: VIPMemberDisplaySettingsData): Flowable<List<MemberCardWrapper>> {
        return if (settings.isEnableMembershipCard) {
            Flowable.combineLatest(
                ExoChunkExtractorFactory.compose(TorlaNixApiClientV2.getWebApiService().getMemberInfo(memberId), "compose(...)"),
                ExoChunkExtractorFactory.compose(TorlaNixApiClientV2.getWebApiService().getMemberCardMetas(memberId), "compose(...)"),
                BiFunctionAdapter(MemberCardMapper(model))
            )
        } else {
            // Built from empty strings and constant flags, so later steps still receive a
            // one-element list.
            Flowable.just(listOf(MemberCardWrapper("", "", "", true, true, false)))
        }
    }
}
