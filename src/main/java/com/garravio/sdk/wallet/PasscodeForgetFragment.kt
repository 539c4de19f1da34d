/*
 * Screen for the forgotten-passcode verification step. It builds its verification view model from
 * the wallet config, token and card. When verification returns a grant with a code, it passes that
 * code to ForgetPasscodeFragment and replaces itself.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.wallet.ui.EmptyRequest
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeRemoteDataSource
import app.wallet.ui.RequestBase
import app.wallet.ui.StringResources
import app.wallet.ui.UseCaseViewModelFactory2
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.navigateToFragment

class PasscodeForgetFragment : VerifyFragment<EmptyRequest, GrantResponse>() {

  /**
   * The factory lambda runs lazily on first access, so the fragment must be attached by then for
   * requireContext to succeed.
   */
  private val verificationViewModel: VerificationViewModel<EmptyRequest, GrantResponse> by viewModels {
    val config = requireContext().loadWalletConfig()
    val token = walletViewModel.getToken()
    val credentials = walletViewModel.getCard()
    val repo = PasscodeRemoteDataSource(config, token, credentials)
    UseCaseViewModelFactory2(repo)
  }

  override fun resolveTitle(walletName: String) = getString(StringResources.passcode_forget_title)

  override fun showVerifyResult(resp: GrantResponse) {
    resp.grant?.let {
      // If the grant has no code, the method returns here and no navigation happens.
      val code = it.code ?: return

      val bundle = Bundle().apply {
        putString("grantCode", code)
      }

      navigateToFragment(
        requireActivity(), ForgetPasscodeFragment(), bundle, NavigationMode.Replace
      )
    }
  }

  override fun getViewModel(): VerificationViewModel<EmptyRequest, GrantResponse> = verificationViewModel
}
