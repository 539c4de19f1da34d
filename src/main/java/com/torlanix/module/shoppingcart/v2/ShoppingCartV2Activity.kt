package com.torlanix.module.shoppingcart.v2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.header.actions.HeaderBackAction
import app.header.actions.HeaderBackSource
import app.resources.StringIds
import app.ui.compose.NyStyleTopAppBar
import app.webview2.WebViewContent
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val title by viewModel.title.observeAsState()
            val backAction = headerBackAction.value
            Scaffold(
                topBar = {
                    NyStyleTopAppBar(
                        title = title.orEmpty(),
                        navigationIcon = when (backAction) {
                            HeaderBackAction.Back -> stringResource(StringIds.icon_back)
                            HeaderBackAction.Close -> stringResource(StringIds.icon_common_close)
                            HeaderBackAction.Nothing -> ""
                        },
                        onNavigationClick = { onHeaderBack() },
                    )
                },
            ) { contentPadding ->
                WebViewContent(
                    controller = viewModel,
                    modifier = Modifier.padding(contentPadding),
                    onCreate = {
                        prepareWebView()
                        handleIntent(intent)
                    },
                    onExit = ClearCookiesLambda(this),
                )
            }
        }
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

    /** What the top bar's back tap does, as the page set it (TopBarStateBridgeHandler). */
    internal class TopBarStateHolder {
        var backSource: HeaderBackSource = HeaderBackSource.NativeBack
    }

    /** Reloads the web view's page. */
    class ReloadController(private val viewModel: WebViewModel) {
        fun reload() {
            viewModel.getWebView()?.webView?.reload()
        }
    }
}
