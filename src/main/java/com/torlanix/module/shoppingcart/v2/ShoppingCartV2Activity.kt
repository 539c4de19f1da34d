package com.torlanix.module.shoppingcart.v2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import app.header.actions.HeaderBackAction
import app.header.actions.HeaderBackSource
import app.debug.DebugMode
import app.pelmeto.callbacks.ShoppingCartTopAppBar
import app.settings.AppConfig
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import shoppingcart.debug.DebugViewBinder
import app.download.DownloadStartListener
import app.pelmeto.BridgeHandler
import app.router2.LauncherHolder
import app.util.CrashLogger
import app.router2.LoginResultRouter
import app.wallet.WalletLauncherLifecycleObserver
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import googlepay.GooglePayActivityResultStatus
import googlepay.GooglePayOnActivityResult
import googlepay.GooglePayResultHolder
import kotlin.coroutines.resume
import com.torlanix.base.router.args.ShoppingCartV2Arg
import webview.WebViewModel

/**
 * The web cart (route ShoppingCartV2, [ShoppingCartV2Arg]): the shop's cart page in a managed web
 * view under a top bar. The page may set the bar's back icon and what a back tap does
 * ([headerBackAction], [topBarStateHolder]); the page's cookies are blanked when the view goes
 * ([ClearCookiesLambda]).
 */
class ShoppingCartV2Activity : AppCompatActivity() {

    val viewModel = WebViewModel()

    private var session: ShoppingCartSession? = null

    /** The back icon the page asked for; Back until it asks. */
    val headerBackAction: MutableState<HeaderBackAction> = mutableStateOf(HeaderBackAction.Back)

    internal val topBarStateHolder = TopBarStateHolder()

    /** Reloads the page the web view shows. */
    val reloadController = ReloadController(viewModel)

    /** The cart session, read once per activity from the web view settings. */
    fun cartSession(): ShoppingCartSession =
        session ?: ShoppingCartSession(this).also { session = it }

    /** The page's back-press chain (ShoppingCartSetupLambda adds its links). */
    internal val backPressChain = BackPressChain()

    /** Hands the page's downloads to the system's download manager. */
    val downloadStartListener = DownloadStartListener(this, emptyList(), {}, { CrashLogger.getInstance().recordException(it) })

    /** Google Pay's pending answer (GooglePayPaymentMethod waits on it; onActivityResult resumes it). */
    val googlePayResultHolder = GooglePayResultHolder()

    /**
     * Opens the wallet's pages the cart page links to (RouterUrlOverrider): the wallet SDK or the plain launcher, as
     * the wallet feature says; the wallet's result leads on from the cart (LoginResultRouter).
     */
    private val walletLauncherObserver = WalletLauncherLifecycleObserver(this)
    val launcherHolder by lazy { LauncherHolder(walletLauncherObserver.launcher) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcherHolder.launcher.setOnResult(LoginResultRouter(launcherHolder, this)::invoke)
        // Wires the web view once it exists (ShoppingCartSetupLambda), then opens the intent's page.
        val content = ShoppingCartContentLambda(this)
        setContent {
            val title by viewModel.title.observeAsState()
            Scaffold(
                topBar = {
                    ShoppingCartTopAppBar(
                        icon = headerBackAction.value,
                        title = title.orEmpty(),
                        onBackClick = { onHeaderBack() },
                        onDebug = { toggleDebugPanel() },
                    )
                },
            ) { contentPadding ->
                content(contentPadding)
            }
        }
    }

    /**
     * The Google Pay sheet's answer, while a Google Pay payment waits for it
     * ([GooglePayResultHolder]): paid (with the payment data), cancelled, or failed.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val continuation = googlePayResultHolder.continuation ?: return
        googlePayResultHolder.continuation = null
        continuation.resume(
            when (resultCode) {
                RESULT_OK -> GooglePayOnActivityResult(GooglePayActivityResultStatus.SUCCESS, "", data?.let { PaymentData.getFromIntent(it) })
                RESULT_CANCELED -> GooglePayOnActivityResult(GooglePayActivityResultStatus.CANCELLED, "", null)
                else -> GooglePayOnActivityResult(
                    GooglePayActivityResultStatus.ERROR,
                    data?.let { AutoResolveHelper.getStatusFromIntent(it)?.statusMessage }.orEmpty(),
                    null,
                )
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** The page's JavaScript, its storage and its cookies, which the cart's pages need. */
    @SuppressLint("SetJavaScriptEnabled")
    fun prepareWebView() {
        val webView = viewModel.getWebView()?.webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Opens the page the intent's [ShoppingCartV2Arg] names: a link as it is, and the cart page
     * of the web view settings when it names none.
     */
    fun handleIntent(intent: Intent?) {
        val page = intent?.extras?.let { ShoppingCartV2Arg.fromBundle(it).page }.orEmpty()
        viewModel.loadUrl(if (page.startsWith("http", ignoreCase = true)) page else cartSession().settings.webViewUrl)
    }

    /**
     * The page's log and the cookies of its address (ShoppingCartDebugFragment), opened and closed by
     * a long press at the top bar's end; only where the page may be debugged (a debug build or the
     * shop's flag, as the setup's web contents debugging).
     */
    private fun toggleDebugPanel() {
        if (!(AppConfig.isSocialFlagEnabled() || DebugMode.isEnabled())) return
        val shown = supportFragmentManager.findFragmentByTag(DEBUG_PANEL_TAG)
        if (shown != null) {
            supportFragmentManager.beginTransaction().remove(shown).commit()
            return
        }
        val panel = ShoppingCartDebugFragment()
        panel.contentBuilder = DebugViewBinder(panel, viewModel.webViewLogger.styledLog, viewModel.url)
        supportFragmentManager.beginTransaction().add(panel, DEBUG_PANEL_TAG).commit()
    }

    /** The top bar as the page left it: back icon and back tap back to their defaults. */
    fun resetState() {
        headerBackAction.value = HeaderBackAction.Back
        topBarStateHolder.backSource = HeaderBackSource.NativeBack
    }

    /**
     * The top bar's back tap: the page's own back (the page's history, as a JS back) when the
     * page asked for it, the screen's back otherwise; nothing when the page asked for nothing.
     */
    private fun onHeaderBack() {
        when (topBarStateHolder.backSource) {
            HeaderBackSource.JsiBack -> {
                val webView = viewModel.getWebView()?.webView
                if (webView != null && webView.canGoBack()) webView.goBack() else finish()
            }
            HeaderBackSource.NativeBack -> onBackPressedDispatcher.onBackPressed()
            HeaderBackSource.Nothing -> Unit
        }
    }

    /**
     * The screen's back: each link the setup added, in order, until one takes the press (the pay
     * page's own back, the page's history); the screen's back when none does.
     */
    internal inner class BackPressChain : OnBackPressedCallback(true) {
        private val interceptors = ArrayList<BridgeHandler>()

        fun addInterceptor(interceptor: BridgeHandler) {
            interceptors.add(interceptor)
        }

        override fun handleOnBackPressed() {
            if (interceptors.none { it.handleBack() }) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /** What the top bar's back tap does, as the page set it (TopBarStateBridgeHandler). */
    internal class TopBarStateHolder {
        var backSource: HeaderBackSource = HeaderBackSource.NativeBack
    }

    private companion object {
        const val DEBUG_PANEL_TAG = "shoppingCartDebug"
    }

    /** Reloads the web view's page. */
    class ReloadController(private val viewModel: WebViewModel) {
        fun reload() {
            viewModel.getWebView()?.webView?.reload()
        }
    }
}
