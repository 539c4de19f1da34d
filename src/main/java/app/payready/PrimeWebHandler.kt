/*
 * Connects the third-party payment callbacks to the pay page's WebView and PayReadyViewModel. When
 * the payment flow reports ready, observers are attached so redirect URLs load in the WebView and
 * prime results reach the page script, and then pay is started. Both pay outcomes go to
 * submitPrime, the failure with an empty prime, while onError skips the view model and hands the
 * page an empty prime directly.
 */
package app.payready

import app.navigation.ToastUtils
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import org.json.JSONObject
import payment.thirdparty.TalsaRoPayment
import payment.thirdparty.PaymentMethod
import payment.thirdparty.ThirdPartyPayment

/**
 * Starts the third-party payment of [fragment] once it is ready and passes its result to the web page.
 */
class PrimeWebHandler(
    private val fragment: TaiwanPayReadyFragment
) : ThirdPartyPayment.PaymentCallback {

    override fun onReady() {
        val payMethod: PaymentMethod? = fragment.paymentFlow?.getPaymentMethod()

        // Observers must be added on the main thread, and binding them to viewLifecycleOwner stops
        // them along with the fragment's view.
        fragment.activity?.runOnUiThread {
            fragment.apply {
                getCartViewModel().apply {
                    redirectUrl.observe(viewLifecycleOwner) { url ->
                        ToastUtils.dismiss()
                        getWebView()?.loadUrl(url)
                        hideLoading()
                    }

                    // JSONObject.quote escapes the prime into a JavaScript string literal, so an
                    // empty prime arrives at the page as an empty string.
                    primeResult.observe(viewLifecycleOwner) { prime ->
                        if (fragment.paymentFlow is TalsaRoPayment) {
                            // prime result should also be passed back to webview
                            getWebView()?.evaluateJavascript(
                                "javascript:handleAppGetPrimeResult(${JSONObject.quote(prime)})",
                                null
                            )
                        }
                        hideLoading()
                    }

                    // Set before pay starts so that buildPayErrorUrl takes its host from the
                    // page's own URL.
                    baseUrl = webUrl ?: ""

                    fragment.paymentFlow?.pay(
                        null,
                        object : ThirdPartyPayment.ResultCallback {
                            override fun onSuccess(prime: String) {
                                getCartViewModel().submitPrime(prime, payMethod)
                            }

                            override fun onFailure(msg: String) {
                                ToastUtils.dismiss()
                                // Failure still submits, so TalsaRo hands an empty prime back to
                                // the page and GooglePay sends an order with an empty Prime.
                                getCartViewModel().submitPrime("", payMethod)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onError(msg: String) {
        ToastUtils.dismiss()
        fragment.getWebView()?.evaluateJavascript("javascript:handleAppGetPrimeResult('')", null)
    }
}
