package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class ActivityResetHandler(private val host: CreditCardManageFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // The activity argument is unused; the call only clears the selected card in the manage
        // view model.
        CreditCardManageFragment.getCardManageViewModel(host).selectedCard.value = null
    }
}
