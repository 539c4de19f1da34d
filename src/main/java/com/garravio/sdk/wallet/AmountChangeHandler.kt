/*
 * Formats a countdown in milliseconds and stores it in the verification view model's resend state.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import app.wallet.ui.VerificationViewModel

class AmountChangeHandler(private val viewModel: VerifyFragment<*, *>) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        with(viewModel.getViewModel()) {
            // Uses resendState when the LiveData is still empty, and copies it so only
            // initCountdown changes.
            resendStateLiveData.value = (resendStateLiveData.value ?: resendState).copy(
                initCountdown = VerificationViewModel.formatCountdown(millis)
            )
        }
    }
}
