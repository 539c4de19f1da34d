/*
 * Holds the state behind one managed web view: a log sink shared with the bridge callback, the
 * bridge executor and payment bridge built from them, lists of interceptors and listeners, and
 * LiveData for title, progress and address that the updater classes write. The web view itself is
 * reached through a weak reference, so each delegating method does nothing once the reference is
 * unset or collected.
 */
package webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.DownloadStartListener
import app.jsbridge.RequestHandler
import app.payment.bridge.WebPaymentBridge
import app.pelmeto.urloverride.RequestInterceptor
import app.webview2.ManagedWebView
import app.webview.log.BridgeCallback
import app.webview.log.LogSink
import webbridge.BridgeExecutor
import app.webview.UrlRequestListener as InteractUriResolving
import app.webview.error.WebErrorListener as HandlerRequestInterceptor
import java.lang.ref.WeakReference

class WebViewModel {

    private val logger = LogSink()

    /** The page's log (the config's sink). */
    val webViewLogger: LogSink get() = logger

    /**
     * Property initializers run in declaration order, so this must stay above executor and
     * navigator, which read it.
     */
    val webViewConfig = BridgeCallback().apply {
        sink = logger
    }

    val executor = BridgeExecutor(webViewConfig)

    val navigator = WebPaymentBridge(executor, webViewConfig)

    val urlOverrider: ArrayList<RequestInterceptor> = arrayListOf()

    val listeners: ArrayList<InteractUriResolving> = arrayListOf()

    val interceptors: ArrayList<HandlerRequestInterceptor> = arrayListOf()

    internal val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    internal val mutableProgress = MutableLiveData<Int>()
    val progress: LiveData<Int> = mutableProgress

    /**
     * Starts as an empty string, unlike title and progress, which start without a value.
     */
    internal val mutableUrl = MutableLiveData("")
    val url: LiveData<String> = mutableUrl

    // Held weakly so the view model does not keep the web view alive
    @JvmField
    var webView: WeakReference<ManagedWebView>? = null

    var downloadListener: DownloadStartListener? = null

    /**
     * Null when no reference is set or the web view has been collected.
     */
    fun getWebView() = webView?.get()

    /** The address the web view shows now (read from it on every call); empty without a web view. */
    fun getCurrentUrl(): String = getWebView()?.getCurrentUrl().orEmpty()

    fun loadUrl(url: String) {
        getWebView()?.loadUrl(url)
    }

    fun clearHistory() {
        getWebView()?.webView?.clearHistory()
    }

    fun addHandler(receiver: RequestHandler<*>) {
        navigator += receiver
    }

    fun addUrlOverrider(urlOverrider: RequestInterceptor) {
        this.urlOverrider.add(urlOverrider)
    }
}
