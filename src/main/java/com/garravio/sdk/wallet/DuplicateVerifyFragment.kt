/*
 * Verify screen for a duplicated login. It shows a fixed title and builds its verification view
 * model from a login session handler. The resulting multipass data is handed to the wallet view
 * model as the session.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.viewModels
import app.wallet.ui.LoginSessionHandler
import app.wallet.ui.RequestBase
import app.wallet.ui.StringResources
import app.wallet.ui.UseCaseViewModelFactory2
import app.wallet.ui.VerificationViewModel

class DuplicateVerifyFragment : VerifyFragment<LoginIntentData, MultipassData>() {

    /**
     * walletName is ignored, so the title is always the duplicated-verify string.
     */
    override fun resolveTitle(walletName: String): String {
        return getString(StringResources.duplicated_verify_title)
    }

    /**
     * The factory runs only when the view model is first created, so the wallet config, the token
     * and the login.intent.id argument are read at that point.
     */
    private val verifyViewModel: VerificationViewModel<LoginIntentData, MultipassData> by viewModels {
        val loginSessionHandler = LoginSessionHandler(
            repo = requireContext().loadWalletConfig(),
            multipassToken = walletViewModel.config.token,
            loginIntentId = arguments?.getString("login.intent.id") ?: ""
        )

        UseCaseViewModelFactory2(loginSessionHandler)
    }

    override fun getViewModel() = verifyViewModel

    override fun showVerifyResult(data: MultipassData) {
        walletViewModel.applySession(data as MultipassData)
    }
}
