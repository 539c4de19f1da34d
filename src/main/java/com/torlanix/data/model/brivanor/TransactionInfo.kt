package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * One row of the member's loyalty point history (getTransaction): the row's code, when it happened,
 * the points it added (negative: used), its occur type as the server names it (LoyaltyPointType's
 * names) and the texts shown for it.
 */
data class TransactionInfo(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: String?,
    val description: String?,
    val displayForOccurInfo: String?,
    val displayForOrderId: String?,
    val displayForOccurType: String?,
)
