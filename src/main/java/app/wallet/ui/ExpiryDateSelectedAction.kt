package app.wallet.ui

import com.garravio.sdk.wallet.VerifyFragment

/**
 * Takes a millisecond value and stores it, formatted as a countdown, in the verification view
 * model's resend state.
 */
class ExpiryDateSelectedAction(
    private val viewModel: VerifyFragment<*, *>,
) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        val ms = (p1 as Number).toLong()
        val vm = viewModel.getViewModel()
        val liveData = vm.resendStateLiveData
        // Uses the view model's stored resend state when the LiveData has no value yet, and throws
        // if both are null.
        val current = liveData.value ?: vm.resendState
        liveData.value = current!!.copy(
            resendCountdown = VerificationViewModel.formatCountdown(ms)
        )
    }
}
