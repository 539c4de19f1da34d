package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * Data class to hold card switch dialog state.
 */
data class CardSwitchDialogData(
    val type: PayType,
    val currentIndex: Int,
    val list: List<Toggleable<*>>
)
