package com.garravio.sdk.wallet

import androidx.fragment.app.viewModels
import app.wallet.ui.NavigationMode
import app.wallet.ui.RequestBase
import app.wallet.ui.StringResources
import app.wallet.ui.UseCaseViewModelFactory2
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyEvent
import app.wallet.ui.WalletVerificationService
import app.wallet.ui.navigateToFragment

class WalletFragment : BaseWalletFragment() {
    /**
     * The view model is scoped to this fragment, and the factory reads the wallet config, token
     * and card when it is first accessed. That access must come after the fragment is attached,
     * because requireContext throws otherwise.
     */
    override val viewModel: VerificationViewModel<VerifyEvent, VerifyEvent> by viewModels({ this }) {
        UseCaseViewModelFactory2(
            WalletVerificationService(
                requireContext().loadWalletConfig(),
                sharedViewModel.getToken(),
                sharedViewModel.getCard(),
            )
        )
    }

    override fun resolveTitle(walletName: String): String {
        return getString(StringResources.activate_wallet).format(walletName)
    }

    /**
     * The cast throws if data is not a VerifyEvent. PopStackAndAdd takes this screen off the back
     * stack before passcode setup is shown.
     */
    override fun openNextScreen(data: RequestBase) {
        data as VerifyEvent
        navigateToFragment(
            requireActivity(), PasscodeSettingFragment(),
            strategyTag = NavigationMode.PopStackAndAdd
        )
    }
}
