/*
 * Given the member's cards, starts three requests: points, transactions with the fixed arguments 0
 * and 20, and the link-enable flag. It merges their latest results into one LoyaltyPointSummary
 * through TransactionResultMapper. model.cardCode is read when invoke runs, so the card that
 * MemberCardMapper has chosen by then is the one queried.
 */
package app.loyaltypoint

import app.resource.ExoChunkExtractorFactory

import com.torlanix.base.api.TorlaNixApiClientV2

import io.reactivex.Flowable

class LoyaltyPointTransactionLoader(
    private val model: LoyaltyPointModel,
    private val memberId: Int,
) : Function1<List<MemberCardWrapper>, Flowable<LoyaltyPointSummary>> {
    override fun invoke(memberCards: List<MemberCardWrapper>): Flowable<LoyaltyPointSummary> {
        val points = ExoChunkExtractorFactory.compose(TorlaNixApiClientV2.getWebApiService().getLoyaltyPoints(memberId, model.cardCode), "compose(...)")
        val transactions = ExoChunkExtractorFactory.compose(TorlaNixApiClientV2.getWebApiService().getTransaction(memberId, 0, 20, model.cardCode), "compose(...)")
        val linkEnabled = ExoChunkExtractorFactory.compose(TorlaNixApiClientV2.getWebApiService().getIsTransactionLinkEnable(memberId), "compose(...)")
        return Flowable.combineLatest(
            points,
            transactions,
            linkEnabled,
            Function3Adapter(TransactionResultMapper(model, memberCards))
        )
    }
}
