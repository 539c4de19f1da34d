/*
 * Wraps a Kotlin three-argument function, such as TransactionResultMapper, as an RxJava Function3
 * so that combineLatest can call it; apply forwards the points, transaction and link-enable
 * results in that order.
 */
package app.loyaltypoint

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode

import io.reactivex.functions.Function3

class Function3Adapter(
    private val function: (
        TotalBalancePointReturnCode,
        TransactionReturnCode,
        TransactionLinkEnableResult,
    ) -> LoyaltyPointSummary,
) : Function3<TotalBalancePointReturnCode, TransactionReturnCode, TransactionLinkEnableResult, LoyaltyPointSummary> {
    override fun apply(
        t1: TotalBalancePointReturnCode,
        t2: TransactionReturnCode,
        t3: TransactionLinkEnableResult,
    ) = function(t1, t2, t3)
}
