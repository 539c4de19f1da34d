package com.garravio.sdk.wallet

/**
 * Passes the selected index to the bottom sheet's listener and closes the sheet.
 */
class DialogSelectionHandler(private val dialog: CardSwitchBottomSheetFragment) : (Int) -> Unit {
    /**
     * The listener is optional; the sheet closes even when none is set.
     */
    override fun invoke(index: Int) {
        dialog.onCardSelected?.invoke(index)
        dialog.dismiss()
    }
}
