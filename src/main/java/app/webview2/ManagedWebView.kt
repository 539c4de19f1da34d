/*
 * FrameLayout holding one WebView that is configured and given its clients at construction. The
 * clients keep a reference to this host and read its nullable fields only when an event arrives.
 * Because of that, the fields can be assigned after construction, as WebViewContent does, and any
 * field left null just skips its step.
 */
package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.download.DownloadStartListener
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.webview.UrlRequestListener
import app.webview.error.WebErrorListener
import app.webview.log.BridgeCallback

@SuppressLint("SetJavaScriptEnabled")
class ManagedWebView(context: Context): FrameLayout(context, null, 0) {
    val webView = WebView(context)

    init {
        addView(webView)
        val webViewClient = WebViewClientImpl(this)
        val webChromeClient = ConsoleChromeClient(this)
        with(webView) {
            setWebViewClient(webViewClient)
            setWebChromeClient(webChromeClient)
        }
        // Zoom is off, JavaScript and DOM storage are on, mixed content is never allowed, and text
        // zoom is pinned at 100 percent regardless of the system font scale.
        with(webView.settings) {
            setSupportZoom(false)
            builtInZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            textZoom = 100
        }
        webView.setDownloadListener(DownloadListenerAdapter(this))
    }

    // accessors for the WebView state
    internal fun getCurrentUrl(): String = webView.url ?: ""
    internal fun getUserAgent(): String = webView.settings.userAgentString
    fun loadUrl(url: String) = webView.loadUrl(url)

    // internals
    internal var logCollector: BridgeCallback? = null
    // navigation
    internal var urlOverriders: List<RequestInterceptor>? = null
    internal var requestListeners: List<UrlRequestListener>? = null
    internal var onWebErrorListeners: List<WebErrorListener>? = null
    /**
     * Must be non-null for urlOverriders to be consulted; otherwise no navigation is overridden.
     */
    internal var urlScope: WebScope? = null
    // callbacks
    internal var onWebViewTitleChanged: ((String) -> Unit)? = null
    internal var onWebViewProgressChanged: ((Int) -> Unit)? = null
    /**
     * Called on each download start to fetch the current listener.
     */
    internal var downloadListenerProvider: (() -> DownloadStartListener?)? = null
    internal var onWebViewUrlChanged: ((String?) -> Unit)? = null
}
