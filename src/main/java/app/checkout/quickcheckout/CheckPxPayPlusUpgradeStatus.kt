package app.checkout.quickcheckout

import app.config2.AppInfo
import app.errorhandling.ErrorHandler
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel

class CheckPxPayPlusUpgradeStatus(
    private val logErrors: Boolean,
    private val viewModel: QuickCheckoutViewModel,
    private val payload: AppInfo,
) {

    /**
     * Posts the loading flag, asks the repo for the upgrade status, then either continues to
     * checkout or asks the popup to show the not-installed dialog for this app.
     */
    suspend operator fun invoke() {
        try {
            viewModel.isLoading.postValue(true)
            val isUpdated = viewModel.repo.fetchPxPayPlusUpgradeStatus()

            if (isUpdated) {
                viewModel.navigateToCheckout()
            } else {
                viewModel.isLoading.postValue(false)
                viewModel.thirdPartyNotInstalledEvent.value.postValue(
                    ShowThirdPartyAppNotInstallDialog(payload),
                )
            }
        } catch (t: Throwable) {
            // Any failure is logged only when logErrors is set. Loading is cleared here and on the
            // not-installed path; the checkout path's payment request clears it when it ends.
            if (logErrors) ErrorHandler.handleError(t)
            viewModel.isLoading.postValue(false)
        }
    }
}
