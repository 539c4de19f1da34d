package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's loyalty point balance (getTotalBalancePoint). */
data class TotalBalancePointReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: TotalBalancePointData = TotalBalancePointData(),
)

/**
 * The member's total loyalty points; for the loyalty point page also the lot that expires first, the
 * valid lots and whether the history tabs are shown.
 */
data class TotalBalancePointData(
    val totalBalancePoint: BigDecimal = BigDecimal.ZERO,
    val earliestExpirationPoint: LoyaltyPointInfo? = null,
    val pointList: List<LoyaltyPointInfo>? = null,
    val isPointHistoryTabBarEnabled: Boolean = false,
)
