/*
 * Holds the loyalty-point screen state that the mappers and loaders share, and turns raw
 * transaction records into display rows. VipDisplaySettingsHandler fills the two show flags and
 * MemberCardMapper picks cardCode. TransactionResultMapper sets linkEnabled before it calls
 * mapTransactions, which reads that value.
 */
package app.loyaltypoint

import com.torlanix.data.model.brivanor.TransactionInfo

class LoyaltyPointModel(
    val service: LoyaltyPointService
) {

    fun mapTransactions(all: List<TransactionInfo>?): List<TransactionInfoWrapper> {
        return all?.map {
            TransactionInfoWrapper(
                code = it.code,
                date = it.date,
                points = it.points,
                occurType = when (it.occurType) {
                    LoyaltyPointType.Transaction.toString() -> {
                        // Only an explicit true keeps the detail type. With linkEnabled null or
                        // false, a Transaction record maps to TransactionNoDetail, and the row
                        // then hides its detail icon.
                        if (linkEnabled == true) LoyaltyPointType.Transaction
                        else LoyaltyPointType.TransactionNoDetail
                    }
                    LoyaltyPointType.CustomerService.toString() -> LoyaltyPointType.CustomerService
                    LoyaltyPointType.SystemSchedule.toString() -> LoyaltyPointType.SystemSchedule
                    LoyaltyPointType.EValleLor.toString() -> LoyaltyPointType.EValleLor
                    LoyaltyPointType.Promotion.toString() -> LoyaltyPointType.Promotion
                    else -> LoyaltyPointType.OthersTransaction
                },
                description = it.description,
                displayForOccurInfo = it.displayForOccurInfo,
                displayForOrderId = it.displayForOrderId,
                displayForOccurType = it.displayForOccurType,
            )
        } ?: emptyList()
    }

    var linkEnabled: Boolean? = null
    /**
     * Filled by MemberCardMapper from the default card while it is still null, then sent with the
     * points and transaction requests.
     */
    var cardCode: String? = null
    var showPointExchangeECoupon: Boolean = false
    var showPointSwapEntry: Boolean = false

    /** The two flags under the names the presenter reads them by. */
    val isShowPointExchangeECouponEnable: Boolean get() = showPointExchangeECoupon
    val isShowPointSwapEntry: Boolean get() = showPointSwapEntry
}
