/*
 * Activity callback that ignores the activity it receives and only dismisses the add-card bottom
 * sheet.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class DismissDialogAction2(private val dialog: AddCreditCardBottomSheetFragment) : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        dialog.dismiss()
    }
}
