package app.payready

import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import payment.thirdparty.PaymentMethod
import payment.thirdparty.ThirdPartyPayment

/**
 * Runs on the UI thread once a pay method's own screen gave its payment data (Google Pay): the
 * page follows the order's redirect, and the payment exchanges the data for a prime that is
 * submitted with the order (an empty prime when that fails, so the page still gets its redirect).
 */
class PayReadyBindRunnable(
    private val fragment: TaiwanPayReadyFragment,
    private val data: PaymentData?,
    private val paymentMethod: PaymentMethod?,
) : Runnable {
    override fun run() {
        val viewModel = fragment.getCartViewModel()
        viewModel.redirectUrl.observe(fragment.viewLifecycleOwner) { url ->
            fragment.getWebView()?.loadUrl(url)
            fragment.hideLoading()
        }
        viewModel.baseUrl = fragment.webUrl ?: ""
        fragment.payment?.pay(data, object : ThirdPartyPayment.ResultCallback {
            override fun onSuccess(selrivoPrime: String) {
                viewModel.submitPrime(selrivoPrime, paymentMethod)
            }

            override fun onFailure(msg: String) {
                viewModel.submitPrime("", paymentMethod)
            }
        })
    }
}
