/*
 * Hosts a WebView that runs the add-card or instalment page and trades data with it over a
 * JavaScript bridge named android. onCreate reads the page URL, mode and payment method id from
 * the arguments; onViewCreated sets up the toolbar and WebView, then loads the URL. The page calls
 * getAppInfo to pull keys, user data or page settings, and triggerApp to push token, close or back
 * events. Both bridge methods act only while pageOrigin, which WalletWebViewClient sets on each
 * page start, matches the origin of the loaded URL. Reaching the finish callback path ends the
 * flow with a fragment result and a back navigation.
 */
package com.garravio.sdk.wallet

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.data.jsi.TriggerEventType
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.wallet.ui.ApiJsonHolder
import app.wallet.ui.SharedJsonHolder
import app.wallet.ui.ShowResultRunnable
import storage.WalletPreferences
import app.util.StatusUtils

class AddCreditCardFragment : Fragment() {
    private val viewModel: WalletViewModel by activityViewModels()
    private val walletPreferences by lazy { WalletPreferences(requireContext()) }
    private var url: String? = null

    /**
     * Written by onPageStarted on the UI thread and read by the bridge methods on the WebView's
     * bridge thread, so the read must see the latest write.
     */
    @Volatile
    private var pageOrigin: String? = null

    // A handler to manage the callback
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Stays Add when the arguments omit the mode, since onCreate only overwrites it when arguments
     * exist.
     */
    private var mode: CreditCardMode = CreditCardMode.Add
    private var paymentMethodUuid: String = ""

    /**
     * Called by page script, not by Kotlin code. A payload that fails to parse, or an eventType
     * that matches no CarouselLoadingPlaceholder name ignoring case, falls to the else branch and
     * returns an empty string.
     */
    @JavascriptInterface
    @Throws(Exception::class)
    fun getAppInfo(payload: String): String {
        if (!isPageFromLoadedOrigin()) return ""
        val info = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(InfoPayload::class.java).fromJson(payload)
        } catch (e: Exception) {
            null
        }
        val eventType = info
            ?.eventType?.let { type ->
                CarouselLoadingPlaceholder.entries.firstOrNull {
                    it.name.equals(
                        type,
                        true
                    )
                }
            }
        return when (eventType) {
            CarouselLoadingPlaceholder.Wallet -> {
                // A missing key throws out of the bridge call instead of returning an empty
                // string.
                val publishableKey = walletPreferences.getModuleValues("wallet")["pubableKey"]
                    ?: throw Exception("no publishable key")
                val serverType = walletPreferences.getServerType()
                val locale = walletPreferences.getLocale() ?: ""
                ApiJsonHolder.moshi.adapter(WebWalletInfo::class.java).toJson(
                    WebWalletInfo(
                        publishableKey = publishableKey,
                        serverType = serverType.name,
                        locale = locale
                    )
                )
            }

            CarouselLoadingPlaceholder.User -> {
                val token = viewModel.getToken()
                // Picks the value of the first bundle whose type matches the MemberShipCard name
                // ignoring case; it stays null when there is no such bundle or no bundles at all.
                val cardNumber = viewModel.getCard().bundles?.firstOrNull { it.type.equals(com.garravio.sdk.wallet.data.bundles.BundleType.MemberShipCard.name, true) }?.value
                SharedJsonHolder.moshi.adapter(WebUserInfo::class.java).toJson(
                    WebUserInfo(
                        token = token,
                        cardNumber = cardNumber
                    )
                )
            }

            CarouselLoadingPlaceholder.CreditCardPage -> {
                SharedJsonHolder.moshi.adapter(WebCreditCardPageInfo::class.java).toJson(
                    WebCreditCardPageInfo(
                        addCardType = mode.name,
                        paymentMethodUuid = paymentMethodUuid
                    )
                )
            }

            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // ARG_PARAM3 holds the URL, ARG_PARAM2 the mode and ARG_PARAM1 the payment method id,
            // despite their numeric names.
            url = it.getString(ARG_PARAM3)
            mode = CreditCardMode.fromValue(it.getString(ARG_PARAM2))
            paymentMethodUuid = it.getString(ARG_PARAM1) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusUtils.postStatus(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            viewModel.navigation
        )
        val webView = view.findViewById<WebView>(R.id.webview)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.add_credit_card_toolbar)
        // The close icon routes through the back dispatcher, so it takes the same path as the
        // system back button.
        toolbar.setEndIcon(
            iconRes = R.drawable.icon_common_close,
            tint = requireContext().getColor(R.color.black_900)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(
            getString(
                when (mode) {
                    CreditCardMode.Add -> R.string.add_credit_card_title

                    CreditCardMode.Instalment -> R.string.open_instalment_title
                }
            )
        )
        toolbar.setTitleColor(requireContext().getColor(R.color.black_900))
        webView?.let {
            it.requestFocus(View.FOCUS_DOWN)
            val settings: WebSettings = it.settings
            settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Remote inspection is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            it.webViewClient = WalletWebViewClient()
            it.removeJavascriptInterface("searchBoxJavaBridge_")
            it.removeJavascriptInterface("accessibility")
            it.removeJavascriptInterface("accessibilityTraversal")
            it.settings.setSavePassword(false)
        }
        // Exposes this fragment's @JavascriptInterface methods to page script as window.android.
        webView.addJavascriptInterface(this@AddCreditCardFragment, "android")

        // The handle is kept so the finish redirect can disable it before it navigates back.
        backPressedCallback = addBackPressCallback(null, false)
        // With no URL argument the WebView stays empty and the bridge methods always bail out,
        // because originOf(null) is null.
        url?.let { webView.loadUrl(it) }
    }


    /**
     * Runs on the WebView's bridge thread, which is why the close and back branches post their
     * work to the UI thread.
     */
    @JavascriptInterface
    fun triggerApp(payload: String) {
        if (!isPageFromLoadedOrigin()) return
        val triggerEvent =
            try {
                val moshi = Moshi.Builder().apply {
                    // Moshi tries adapters in the order they were added, so TriggerPayloadAdapter
                    // gets the payload before the reflective Kotlin factory.
                    add(TriggerPayloadAdapter())
                    add(KotlinJsonAdapterFactory())
                }.build()
                moshi.adapter(TriggerPayload::class.java).fromJson(payload)
            } catch (e: Exception) {
                null
            }
        when (TriggerEventType.fromValue(triggerEvent?.eventType)) {
            TriggerEventType.UpdateToken -> {
                val data = triggerEvent?.data
                // A token event whose data has any other shape is ignored.
                if (data is TriggerAppTokenData)
                    viewModel.updateToken(data.accessToken)
            }

            TriggerEventType.CloseWallet -> requireActivity().runOnUiThread(
                ShowResultRunnable(
                    this,
                    (triggerEvent?.data as? TriggerAppCloseData)?.resultCode ?: "SystemError"
                )
            )

            TriggerEventType.Back -> requireActivity().runOnUiThread {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            else -> {}
        }
    }

    /**
     * Reduces a URL to lowercase scheme, lowercase host and port; Uri.port is -1 when no port is
     * written, so a URL with an explicit :443 does not match the same URL without a port. A URL
     * with no scheme or host yields null.
     */
    private fun originOf(value: String?): String? {
        val uri = value?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }

    /**
     * The match uses the fragment's own url argument, so every page the WebView moves to must
     * share that scheme, host and port for the bridge to answer.
     */
    private fun isPageFromLoadedOrigin(): Boolean {
        val expected = originOf(url) ?: return false
        return pageOrigin == expected
    }

    inner class WalletWebViewClient() : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Runs before the new page's scripts, so bridge calls from that page are checked
            // against its own origin.
            pageOrigin = originOf(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // The finish path is matched anywhere in the path, ignoring case, and is consumed
            // here: returning true stops the WebView from loading it.
            return if (request?.url?.path?.contains("wallet/payment-method-callback/finish", true) == true) {
                val errorString = request.url?.getQueryParameter("err")
                // Disabled first so the back press below goes past this fragment's own callback
                // and really leaves the screen.
                backPressedCallback?.isEnabled = false
                activity?.supportFragmentManager?.setFragmentResult(
                    "add.credit.card",
                    Bundle().apply {
                        // The listener gets the mode name under the same key string as ARG_PARAM2,
                        // plus the err query value, which is null when the redirect has none.
                        putString("param2", mode.name)
                        putString("add.credit.card.error.message", errorString)
                    }
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM1 = "param1"
    }
}
