/*
 * Runs a web checkout page and hands payment off to a Google Pay or TalsaRo provider. The page
 * calls payByMethod with the process JSON and a type. The fragment keeps the JSON in its view
 * model and builds the matching ThirdPartyPayment into the payment field. onActivityResult later
 * forwards a provider screen's result to that field, and the web client offers it to
 * DeepLinkResolver as a source of redirect handlers. On the finish page, a back press opens a
 * leave dialog instead of navigating.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.web.WebViewWithControlsFragment.ControlledWebViewClient
import app.coupon.ui2.DialogActionListener
import app.dialog.AlertDialogHelper
import java.math.BigDecimal
import app.login.checksum.ActionListener
import app.brilavia.EmptyDialogClickListener
import app.navigation.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import payment.thirdparty.PaymentCallback
import payment.thirdparty.PaymentMethod
import payment.thirdparty.PaymentProviderFactory
import payment.thirdparty.RedirectHandlerProvider
import payment.thirdparty.ThirdPartyPayment
import app.payready.DeepLinkResolver
import app.payready.PayReadyBindRunnable
import app.payready.PayReadyViewModel
import app.payready.PrimeWebHandler
import app.payready.TaiwanPayReadyDialogClickListener
import resource.StringResources
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.StringResourceIds
import tech.cherri.tpdirect.exception.TPDTalsaRoException

class TaiwanPayReadyFragment : PayReadyFragment() {

    /**
     * Created on first access, and getCartViewModel returns this same instance, so its callers
     * share the stored pay process data.
     */
    private val paymentViewModel by lazy { PayReadyViewModel() }

    /**
     * Null until payByMethod picks a provider; each later GooglePay or non-empty TalsaRo call
     * replaces it, and every callback below reads the current value.
     */
    var payment: ThirdPartyPayment? = null

    /** The payment in progress ([payment]) under the name the prime handler reads. */
    val paymentFlow: ThirdPartyPayment? get() = payment

    /** What a pay method's own screen gives back ([ThirdPartyPayment.onActivityResult]): the payment data, or an error message. */
    interface PayCallback {
        fun onReady(data: PaymentData?)
        fun onError(msg: String)
    }

    override val payPageUrl: String = "/Pay?k="

    /**
     * Throws JSONException when Google Pay data lacks ShoppingCartV2 or TotalPayment; the data is
     * stored in the view model before parsing, so it stays stored even then.
     */
    @Throws(JSONException::class, TPDTalsaRoException::class)
    override fun payByMethod(payProcessDataStr: String, paymentType: String) {
        // store pay process data
        paymentViewModel.setPayProcessData(payProcessDataStr)
        // Any payment type other than GooglePay or a non-empty TalsaRo leaves the payment field
        // unchanged and only stores the data.
        if (paymentType == PaymentMethod.GooglePay.toString()) {
            // Dispatch for Google Pay
            payment = PaymentProviderFactory(
                requireContext()
            ).getPayment(PaymentMethod.GooglePay)

            val shoppingCartResultV2 = JSONObject(payProcessDataStr).getJSONObject("ShoppingCartV2")
            // Going through Double.toString keeps the decimal form: a TotalPayment of 1250 becomes
            // BigDecimal 1250.0, and 0.1 stays 0.1 rather than its long binary expansion.
            val payPrice = BigDecimal(
                shoppingCartResultV2.getDouble("TotalPayment").toString()
            )
            // The currency comes from the locale settings, not from the JSON.
            payment?.updateTransactionInfo(LocaleCurrencySettings(requireContext()).switchCurrency2, payPrice)
        } else if (paymentType == PaymentMethod.TalsaRo.toString() && payProcessDataStr.isNotEmpty()) {
            // Dispatch for Easy Wallet
            payment = context?.let { PaymentProviderFactory(it, payProcessDataStr).getPayment(PaymentMethod.TalsaRo) }
            // When the fragment is detached, context is null, so payment has just been set to null
            // and this start is skipped.
            payment?.startPayment(PrimeWebHandler(this))
        }
    }

    fun getCartViewModel(): PayReadyViewModel = paymentViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing when no payment has been chosen yet.
        payment?.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            intent = data,
            callBack = object : PaymentCallback {
                override fun onReady(data: PaymentData?) {
                    showLoading()
                    val paymentMethod = payment?.getPaymentMethod()
                    // Loading shows first, then binding is posted to the UI thread with the data
                    // and current method; if the activity is gone, nothing is posted.
                    activity?.runOnUiThread(PayReadyBindRunnable(this@TaiwanPayReadyFragment, data, paymentMethod))
                }
                override fun onError(msg: String) {
                    ToastUtils.onPaymentFailed()
                    // The positive button goes to ActionListener with option 3 and the negative
                    // button to an EmptyDialogClickListener.
                    AlertDialogHelper.showAlertDialog(
                        context,
                        null,
                        context?.getString(StringResourceIds.shoppingcart_google_pay_not_available),
                        context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_positive_title),
                        ActionListener(this@TaiwanPayReadyFragment, 3),
                        context?.getString(StringResourceIds.shoppingcart_google_pay_not_available_negative_title),
                        EmptyDialogClickListener(),
                        false,
                    )
                }
            }
        )
    }

    /**
     * Installs PayWebViewClient, so page loads and link clicks in the pay page go through this
     * fragment.
     */
    override fun createWebViewClient(): WebViewClient = PayWebViewClient()

    inner class PayWebViewClient : ControlledWebViewClient() {
        // Each page start is reported to onUrlLoaded, and onPageFinished hides the loading
        // indicator again.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onUrlLoaded(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda yields a redirect handler only when the current payment implements
            // RedirectHandlerProvider; any other payment, or none, yields null.
            val deepLinkHandler = DeepLinkResolver().resolve(payReadyListener, url) {
                when (val p = payment) {
                    is RedirectHandlerProvider -> p.createRedirectHandler(url)
                    else -> null
                }
            }

            deepLinkHandler?.apply {
                // A handled URL returns true and stops the WebView's own load; if handle throws,
                // control falls through to the default handling below.
                try {
                    handle(activity, this@TaiwanPayReadyFragment, view, url)
                    return true
                } catch (e: Exception) {
                }
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun handleBackPressed(): Boolean {
        // Worked cases: .../Pay/Finish?id=1 shows the dialog; .../Pay/Finish/Choose matches both
        // lowercase checks and goes back normally; .../pay/finish lacks the case-sensitive
        // /Pay/Finish and also goes back normally.
        val url = getWebView()?.url

        // on the finish page, ask before leaving unless the page is a choose page
        if (url == null || !url.contains("/Pay/Finish", ignoreCase = false) || (
                url.lowercase().contains("/choose", ignoreCase = false) &&
                    url.lowercase().contains("/pay/finish", ignoreCase = false)
                )
        ) {
            return super.handleBackPressed()
        }

        // The positive button runs DialogActionListener option 2 and the negative runs
        // TaiwanPayReadyDialogClickListener option 0; the cancelable flag is passed as false in
        // the arguments bundle.
        requireActivity().let { activity ->
            val receivedListener = DialogActionListener(this, 2)

            val positiveText = activity.getString(StringResourceIds.PayReady_backToHome)
            val dialogListener = TaiwanPayReadyDialogClickListener(0)
            val negativeText = activity.getString(StringResources.cancel)

            val alertDialog = AlertDialogFragment()
            val arguments = Bundle().apply {
                putString("title", null)
                putString(
                    "message",
                    activity.getString(StringResourceIds.PayReady_msg)
                )
                putBoolean("cancelable", false)
                putString("positiveButtonText", positiveText)
                putString("negativeButtonText", negativeText)
            }

            alertDialog.arguments = arguments
            alertDialog.positiveListener = receivedListener
            alertDialog.negativeListener = dialogListener
            alertDialog.show(
                activity.supportFragmentManager,
                "com.torlanix.dialogs.alertDialog"
            )
        }
        // Returning true consumes the back press, so the page stays while the dialog is shown.
        return true
    }

    companion object {
        /** Read by the leave dialog's listener (Java TaiwanPayReadyDialogClickListener option 0: the decompiler's class-initialisation read). */
        @JvmField
        val dialogRequestCode = 0
    }
}
