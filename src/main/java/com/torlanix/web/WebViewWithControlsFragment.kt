package com.torlanix.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.memberbinding.FileChooserResultHandler

/**
 * A fragment that shows one web page ([url]) in a WebView: back goes back in the page's history
 * first, and links to other apps' schemes leave the page for that app.
 */
open class WebViewWithControlsFragment : Fragment() {

    /** The page's pending file pick (its file input): FileChooserResultHandler answers it once the picker returns. */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultHandler(this))

    /** The page to show; set before the view is created (a subclass's own setting makes [hasValidUrl] follow it). */
    var url: String? = null
        set(value) {
            field = value
            hasValidUrl = !value.isNullOrBlank()
        }

    /** Whether [url] is worth loading (not null or blank); the page stays empty otherwise. */
    var hasValidUrl: Boolean = false

    /** The page a subclass opens (set before onCreate): [url], with [hasValidUrl] for it. */
    var startUrl: String?
        get() = url
        set(value) {
            url = value
            hasValidUrl = !value.isNullOrBlank()
        }

    /**
     * Set when a subclass is to load its page again the next time it resumes (its own load in
     * onResume); off by default.
     */
    var needReload: Boolean = false

    /**
     * Set when the page was opened for a flow that continues in another app (a third-party login
     * with the app's own link scheme): after such a hand-off the page finishes once the shopper
     * is back.
     */
    var ready: Boolean = false

    /** Set when the page handed a link to another app while [ready]; the page finishes on return. */
    var finishOnResume: Boolean = false

    /** The page's title, shown in the host's toolbar by [updateTitle]. */
    @JvmField
    var title: String? = null

    /** HTML the page shows when it has no valid [url] (set by the screen that opens it). */
    @JvmField
    var htmlContent: String? = null

    @JvmField
    protected var webView: WebView? = null

    /** The screen Y of the last touch on the page (web.callbacks.RawYTouchListener); the keyboard check scrolls it into view. */
    var lastTouchRawY: Float = 0f

    /** The view that scrolls the page's content: the web view itself. */
    fun getScrollView(): View? = webView

    /** What a page offers to share: the text LINE's share link carries (app.webflow.LineShareHandler). */
    class ShareInfo(@JvmField val text: String?)

    /** Shows [title] as the host activity's title (its toolbar). */
    fun updateTitle(title: String?) {
        activity?.title = title
    }

    /** The page comes as the "com.torlanix.extra.url" argument (AppNavigator's web pages) unless a subclass set it, or as HTML ("com.torlanix.extra.html"). */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (url == null) {
            url = arguments?.getString("com.torlanix.extra.url")
            hasValidUrl = !url.isNullOrBlank()
        }
        // HTML handed in by the opener (the member level's description pages) when no subclass set it.
        if (htmlContent == null) {
            htmlContent = arguments?.getString("com.torlanix.extra.html")
        }
    }

    fun getWebView(): WebView? = webView

    /** Loads http(s) links in the page itself and hands any other scheme to the app that takes it. */
    open inner class ControlledWebViewClient : WebViewClient() {

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            if (uri.scheme == "http" || uri.scheme == "https") {
                return false
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                if (ready) {
                    finishOnResume = true
                }
            } catch (e: ActivityNotFoundException) {
                // No app takes this scheme: the page stays where it is.
            }
            return true
        }
    }

    open fun createWebViewClient(): WebViewClient = ControlledWebViewClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = createWebViewClient()
        view.webChromeClient = object : WebChromeClient() {
            // a file input opens the system's picker for the kinds the page accepts
            override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                fileChooserCallback = callback
                fileChooser.launch(params.createIntent())
                return true
            }
        }
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = url
        if (hasValidUrl && page != null) {
            webView?.loadUrl(page)
        } else {
            htmlContent?.let { webView?.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
        }
    }

    override fun onDestroyView() {
        hideLoading()
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** The address of the page shown (the one given when nothing is loaded yet). */
    val webUrl: String?
        get() = webView?.url ?: url

    private var loadingDialog: android.app.ProgressDialog? = null

    /** Shows a blocking progress spinner over the page (a pay step is running). */
    fun showLoading() {
        val context = context ?: return
        if (loadingDialog?.isShowing == true) return
        @Suppress("DEPRECATION")
        loadingDialog = android.app.ProgressDialog(context).apply {
            setCancelable(false)
            show()
        }
    }

    /** Hides the spinner of [showLoading]. */
    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Re-reads the page's controls (the host's menu items) for the page now shown. */
    fun updateControls() {
        activity?.invalidateOptionsMenu()
    }

    /** True when the back press was used here (the page went back in its history). */
    open fun handleBackPressed(): Boolean {
        val view = webView ?: return false
        if (view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }
}
