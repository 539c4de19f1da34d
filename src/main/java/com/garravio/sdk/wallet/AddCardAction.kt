/*
 * Decides how the user adds a card from the confirm-to-pay screen. If the card state lists no
 * extra card bind providers, which includes a null state or null settings, it pushes
 * AddCreditCardFragment onto the back stack with the credit card URL. Otherwise it shows a bottom
 * sheet.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
import socialsignin.showDialogSafely

class AddCardAction(private val fragment: ConfirmToPayFragment):Function0<Unit> {
    override fun invoke() {
        val payViewModel = fragment.payViewModel
        val extraCardBindProviders = payViewModel.cardState.value
            ?.paymentMethodSetting?.extraCardBindProviders

        if (extraCardBindProviders.isNullOrEmpty()) {
            navigateToFragment(
                activity = fragment.requireActivity(),
                fragment = AddCreditCardFragment(),
                bundle = Bundle().apply {
                    putString("param3", payViewModel.getCreditCardUrl())
                },
                strategyTag = NavigationMode.AddStack
            )
        } else {
            AddCreditCardBottomSheetFragment().showDialogSafely(
                fragment.requireActivity().supportFragmentManager,
                "add.credit.card"
            )
        }
    }
}
