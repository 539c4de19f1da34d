/*
 * Acts on a Boolean result from the stored-value page; only true does anything. If the payment
 * setting lists extra card-bind providers, it shows the card-binding bottom sheet. Otherwise it
 * pushes AddCreditCardFragment with the credit-card URL. Either way it then resets the payment
 * view model.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.StoredValueFragment
import socialsignin.showDialogSafely

class ShowCreditCardSheetAction( val fragment: StoredValueFragment) : Function1<Boolean?, Unit> {
    override fun invoke(result: Boolean?) {
        // Null is treated the same as false.
        if (result == true) {
            val setting =
                fragment.storedValueViewModel.cardState.value?.paymentMethodSetting
            val providers = setting?.extraCardBindProviders
            val businessKey = fragment.paymentViewModel
            // A missing card state, setting or provider list, or an empty list, takes the
            // AddCreditCardFragment branch.
            if (providers != null && providers.isNotEmpty()) {
                AddCreditCardBottomSheetFragment().showDialogSafely(
                    fragment.requireActivity().supportFragmentManager,
                    "add.credit.card"
                )
            } else {
                fragment.requireActivity().navigateToFragment(
                    fragment = AddCreditCardFragment(),
                    bundle = Bundle().apply {
                        // The URL is read at the moment of navigation and passed under "param3".
                        putString(
                            "param3",
                            fragment.storedValueViewModel.getCreditCardUrl()
                        )
                    }, mode = NavigationMode.AddStack
                )
            }
            // Runs after either branch, once the navigation has been requested.
            businessKey.resetState()
        }
    }
}
