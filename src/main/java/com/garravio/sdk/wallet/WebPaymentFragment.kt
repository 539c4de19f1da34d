/*
 * Hosts a payment page in a WebView, taking the URL and the toolbar title from the fragment
 * arguments. It reports the outcome under the "pay.request" result key on the activity's fragment
 * manager. A back press posts pay.interrupt=true, and so does the close icon, which dispatches a
 * back press. Navigating to a URL whose host is wallet-payment-finished instead posts pay.result
 * and pay.err from that URL's query. In both paths the back callback is disabled before the result
 * is set and back is dispatched again.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.ViewIds
import app.util.StatusUtils
import com.garravio.sdk.wallet.view.SimpleToolBar

@StabilityInferred(parameters = 0)
class WebPaymentFragment : Fragment() {

    private var url: String? = null
    private var title: String? = null

    private var backCallback: OnBackPressedCallback? = null

    private val viewModel by activityViewModels<AddCreditCardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key leaves the field null, which later skips the title or the page load.
            url = it.getString("param3")
            title = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutResources.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val color = ContextCompat.getColor(requireContext(), ColorResources.black_100)
        StatusUtils.postStatus(color, true, viewModel.navigation)

        val webView = view.findViewById<WebView>(ViewIds.webview)
        val toolBar = view.findViewById<SimpleToolBar>(ViewIds.add_credit_card_toolbar)
        // Closing goes through the back dispatcher rather than popping the fragment directly, so
        // any enabled back callback, such as the one added below, runs first.
        toolBar.setEndIcon(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        title?.let {
            toolBar.setTitle(it)
        }
        toolBar.setTitleColor(requireContext().getColor(ColorResources.black_900))
        // findViewById returns null when the layout has no view with this id, and the settings
        // block is then skipped.
        if (webView != null) {
            webView.requestFocus(View.FOCUS_DOWN)
            val webSetting = webView.settings
            webSetting.setSupportZoom(false)
            webSetting.builtInZoomControls = false
            webSetting.domStorageEnabled = true
            webSetting.javaScriptEnabled = true
            webSetting.loadWithOverviewMode = true
            webSetting.useWideViewPort = true
            webSetting.javaScriptCanOpenWindowsAutomatically = true
            // Blocks HTTP subresources from loading inside an HTTPS page.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            webView.webViewClient = PaymentWebViewClient()

            with(webView) {
                // Removes these interface names in case the platform WebView has them registered.
                this.removeJavascriptInterface("searchBoxJavaBridge_")
                this.removeJavascriptInterface("accessibility")
                this.removeJavascriptInterface("accessibilityTraversal")
            }
            webView.settings.savePassword = false
        }

        backCallback = addBackPressCallback(this, {
            // Disabled before dispatching again, so the dispatcher skips this callback and the
            // next handler performs the back navigation.
            backCallback?.isEnabled = false
            requireActivity().supportFragmentManager.setFragmentResult("pay.request", Bundle().apply {
                putBoolean("pay.interrupt", true)
            })
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }, true)

        url?.let {
            webView.loadUrl(it)
        }
    }

    inner class PaymentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (request != null) {
                request.url?.let {
                    // The host comparison ignores case, so Wallet-Payment-Finished also matches. A
                    // null host compares as false.
                    if (it.host?.equals("wallet-payment-finished", true) == true) {
                        // Disabled so the back press below is not reported as an interrupt.
                        backCallback?.isEnabled = false
                        activity?.let {
                            it.supportFragmentManager?.setFragmentResult("pay.request", Bundle().apply {
                                // getQueryParameter returns null for an absent parameter, so
                                // either key may carry null.
                                putString("pay.result", request.url.getQueryParameter("redirectUrl"))
                                putString("pay.err", request.url.getQueryParameter("err"))
                            })
                        }
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        // Returning true stops the WebView from loading the finish URL itself.
                        return true
                    }
                }
            }
            // Any other URL goes to the default handling, which returns false and lets the WebView
            // load it.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
