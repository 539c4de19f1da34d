package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * One lot of the member's valid loyalty points (getLoyaltyPoint's point list and earliest expiring
 * lot): how many points it holds and when they expire (LoyaltyDateUtils tells a permanent date).
 */
data class LoyaltyPointInfo(
    val balancePoint: BigDecimal?,
    val expireDate: TorlanixDate?,
)
