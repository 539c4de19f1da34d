/*
 * Combines the points, transaction and link-enable responses into one LoyaltyPointSummary that
 * carries the given card list. A points or transaction response with a code other than API0001
 * throws ApiErrorException, which ends the combined stream. A link-enable response with any other
 * code instead forces linkEnabled to true.
 */
package app.loyaltypoint

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import app.api.ApiReturnCode

class TransactionResultMapper(
    private val model: LoyaltyPointModel,
    private val memberCards: List<MemberCardWrapper>,
) : Function3<TotalBalancePointReturnCode, TransactionReturnCode, TransactionLinkEnableResult, LoyaltyPointSummary> {
    override fun invoke(
        pointResult: TotalBalancePointReturnCode,
        transactionResult: TransactionReturnCode,
        linkEnableResult: TransactionLinkEnableResult,
    ): LoyaltyPointSummary {
        // Written before mapTransactions runs, because that method reads linkEnabled to choose
        // between Transaction and TransactionNoDetail; null data leaves it null.
        model.linkEnabled = linkEnableResult.data?.enableLink
        if (ApiReturnCode.API0001.toString() != pointResult.returnCode) {
            throw ApiErrorException(pointResult.message)
        }
        if (ApiReturnCode.API0001.toString() != transactionResult.returnCode) {
            throw ApiErrorException(transactionResult.message)
        }

        // A failed link-enable request falls back to showing transaction details
        if (ApiReturnCode.API0001.toString() != linkEnableResult.returnCode) {
            model.linkEnabled = true
        }
        return LoyaltyPointSummary(
            pointResult.data,
            model.mapTransactions(transactionResult.data.transactionList),
            transactionResult.data.totalCount,
            memberCards
        )
    }
}
