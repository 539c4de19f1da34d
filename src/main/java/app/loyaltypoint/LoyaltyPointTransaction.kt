package app.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate

import java.math.BigDecimal

/**
 * One row of the points history, with occurType already resolved from the server string by
 * LoyaltyPointModel.mapTransactions.
 */
data class LoyaltyPointTransaction(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    @JvmField val occurType: LoyaltyPointType,
    val displayForOccurType: String?,
    @JvmField val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
)

/** The history row under the name the mapper and the row holder use (LoyaltyPointTransaction in the adapter and the view). */
typealias TransactionInfoWrapper = LoyaltyPointTransaction
