package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class ActivityResetHandler(private val host: CreditCardManageFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // The activity argument is unused; the call only clears the selected card (the one kept
        // for deletion) in the manage view model.
        CreditCardManageFragment.getCardManageViewModel(host).selectedCardId = null
    }
}
