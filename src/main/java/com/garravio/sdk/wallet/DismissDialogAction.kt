/*
 * Closes the given card switch bottom sheet when invoked as a callback.
 */
package com.garravio.sdk.wallet

class DismissDialogAction (private val dialog: CardSwitchBottomSheetFragment):Function0<Unit> {
    override fun invoke() {
       dialog.dismiss()
    }

}
