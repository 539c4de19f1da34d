/*
 * Reacts to a nullable Boolean signal from the offline payment screen by opening a card-adding
 * screen, then clearing the grant view model's selections. Only true acts; false and null do
 * nothing.
 */
package app.wallet.ui

import android.os.Bundle
import socialsignin.showDialogSafely
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.WalletViewModel

class AddCardClickHandler(private val fragment: PayOfflineFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            val cardSetting = fragment.offlineViewModel.cardState.value
            // At least one extra bind provider shows a bottom sheet. A null state or setting, or
            // an empty provider list, takes the full-screen route, which gets the credit card URL
            // under param3.
            if (cardSetting?.paymentMethodSetting?.extraCardBindProviders?.isNotEmpty() == true) {
                val activity = AddCreditCardBottomSheetFragment()
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                activity.showDialogSafely(fragmentManager, "add.credit.card")
            } else {
                val activity = fragment.requireActivity()
                val fragmentName = AddCreditCardFragment()
                val fragmentNames = Bundle().apply {
                    putString(
                        "param3",
                        fragment.offlineViewModel.getCreditCardUrl()
                    )
                }
                navigateToFragment(
                    activity, fragmentName, fragmentNames, NavigationMode.AddStack
                )
            }
            // Runs on both routes, after the screen has been requested.
            fragment.grantViewModel.clearSelections()
        }
    }
}
