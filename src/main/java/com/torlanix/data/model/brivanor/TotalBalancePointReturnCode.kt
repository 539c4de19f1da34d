package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's loyalty point balance (getTotalBalancePoint). */
data class TotalBalancePointReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: TotalBalancePointData = TotalBalancePointData(),
)

/** The member's total loyalty points. */
data class TotalBalancePointData(
    val totalBalancePoint: BigDecimal = BigDecimal.ZERO,
)
