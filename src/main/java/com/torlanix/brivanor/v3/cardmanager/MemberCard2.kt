package com.torlanix.brivanor.v3.cardmanager

import java.math.BigDecimal

/**
 * One row of the card manager's list (MemberCardDataLoader): a bound member card with its design,
 * points and switches, or the list's footer ([type] Footer, empty values).
 */
data class MemberCard2(
    val type: CardManagerCallbacks.CardType,
    val cardCode: String,
    val title: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnline: Boolean,
    val isInventoryFlagEnabled: Boolean,
    val totalPoints: BigDecimal?,
    val totalPointsAmount: BigDecimal?,
    val isShowPointsToDollars: Boolean,
    val isShowPointsExchangeToVipRate: Boolean,
    val isShowSwitchCardButton: Boolean,
    val cardPoint: BigDecimal?,
    val isEnableStoredValue: Boolean,
    /** Whether the card was bound just now (the binding result's success popup shows only then). */
    val isNewlyBound: Boolean = false,
)
