/*
 * Holds the online top-up screen state: cards, the deposit amount, the per-deposit and total
 * limits, and UI callbacks that default to no-ops. The derived flags are recomputed from the
 * amount and limits each time they are read.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency2

/**
 * 線上儲值的狀態模型
 */
internal data class StoredValueOnlineState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val currency: Currency2? = null,
    val depositAmount: Int? = null,
    val upperLimit: StoredValueDisplay? = null,
    val lowerLimit: StoredValueDisplay? = null,
    val totalLimit: StoredValueDisplay? = null,
    val isOverTotalLimit: Boolean = false,
    val options: List<StoredValueDisplay> = emptyList(),
    val appendDigit: (Int) -> Unit = EmptyLambda1,
    val backDigit: () -> Unit = EmptyCallback3,
    val onOptionClick: (Int) -> Unit = IntNoOp.INSTANCE,
    val onAddCardClick: () -> Unit = EmptyLambda2,
    val onStoredCardSwitchClick: () -> Unit = NoOpAction5.INSTANCE,
    val onCreditCardSwitchClick: () -> Unit = NoOpAction6,
    val onConfirmClick: () -> Unit = UnitNoOpLambdaAlt
) {
    /** 當前儲值金額是否超出範圍 */
    val isDepositOutOfRange: Boolean
        get() = depositAmount?.let {
            // A null depositAmount gives false. If either limit is missing, only isOverTotalLimit
            // decides, so amount 500 with no limits and the flag false is in range.
            if (lowerLimit == null || upperLimit == null) {
                isOverTotalLimit
            } else {
                // Both bounds are inclusive. With lower 100 and upper 1000, an amount of 1000 is
                // in range and 1001 is out of range.
                it > upperLimit.amount || lowerLimit.amount > it || isOverTotalLimit
            }
        } ?: false

    /** 是否可以按下確認按鈕 */
    val canConfirm: Boolean
        get() = depositAmount?.let { deposit ->
            val isWithinLimit = if (lowerLimit != null && upperLimit != null) {
                deposit <= upperLimit.amount && lowerLimit.amount <= deposit && !isOverTotalLimit
            } else {
                !isOverTotalLimit
            }
            // Confirming also needs at least one card, so a valid amount with null or empty cards
            // still gives false.
            isWithinLimit && !cards.isNullOrEmpty()
        } ?: false

    /** 當次儲值上限是否小於總額度 */
    val hasRemainingLimit: Boolean
        get() {
            val upper = upperLimit
            val total = totalLimit
            // True only when both limits exist and the per-deposit upper limit is strictly below
            // the total, for example an upper limit of 1000 against a total of 5000.
            return upper != null && total != null && upper.amount < total.amount
        }
}
