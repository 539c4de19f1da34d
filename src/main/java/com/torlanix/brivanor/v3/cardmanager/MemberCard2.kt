package com.torlanix.brivanor.v3.cardmanager

import app.util.formatDecimal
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
) {
    /**
     * Whether the card just bound (handleBindingResult) brings points it can hand to the default card: the
     * bind-success popup offers that move; a default card or one without points gets the plain toast.
     */
    val isNewlyBound: Boolean get() = !isDefault && needsConfirm

    /** The points the bound card brings (the bind-success popup's figure). */
    val defaultStoredValue: BigDecimal? get() = totalPoints

    /** The card's store as the popups name it (the card design's title). */
    val storeName: String get() = title

    /** The card's points as shown (grouped, "-" when unknown). */
    val storedValueDisplay: String get() = totalPoints?.let(::formatDecimal) ?: "-"

    /** The card's name on its row (the card design's title). */
    val name: String get() = title

    /** The card's code as the card operations name it. */
    val code: String get() = cardCode

    /** Whether the member may unbind the card (its row shows the unbind icon). */
    val removable: Boolean get() = !hideDelete

    /**
     * Whether unbinding the card ends in the success popup (the card took points with it, which the
     * popup names) rather than a plain reload.
     */
    val needsConfirm: Boolean get() = (totalPoints ?: BigDecimal.ZERO) > BigDecimal.ZERO

    /** The card's points (null: unknown, the row shows "-"). */
    val point: BigDecimal? get() = totalPoints

    /** Whether the row shows the points block (the shop's VIP display setting IsShowLoyaltyPointInfo). */
    val showPoints: Boolean get() = isShowPointsToDollars

    /** The points' worth in money, shown after the points as "/amount". */
    val pointLimit: BigDecimal? get() = totalPointsAmount

    /** Whether the points' worth is shown (the shop's points-to-dollars display setting). */
    val showPointLimit: Boolean get() = isShowPointsExchangeToVipRate

    /**
     * Whether the points block takes taps (the point transfer: the member has several cards and this
     * one holds points); the row draws its link in the active colour then.
     */
    val isDisabled: Boolean get() = isShowSwitchCardButton

    /** Whether the row shows the card's stored value (the shop's stored-value switch). */
    val showStoredValue: Boolean get() = isEnableStoredValue

    /** The card's stored value (the card detail's wallet amount). */
    val storedValue: BigDecimal? get() = cardPoint

    /** Whether a tap on the card shows its code as a barcode (a card with a code). */
    val showBarcode: Boolean get() = cardCode.isNotBlank()

    /** Whether the row hides its unbind icon: the default card and the shop's online card stay bound. */
    val hideDelete: Boolean get() = isDefault || isOnline
}

