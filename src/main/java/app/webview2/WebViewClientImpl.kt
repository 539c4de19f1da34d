/*
 * WebView client that reports finished pages, load errors, resource requests and navigation
 * decisions to the owning ManagedWebView's callbacks and log sink. Navigation is overridden only
 * when a scope is set and some overrider claims the request. Resource requests themselves are
 * never replaced.
 */
package app.webview2

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.log.LogEvent

internal class WebViewClientImpl(
    private val owner: ManagedWebView,
): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        owner.onWebViewUrlChanged?.let { callback ->
            callback(url)
        }
    }

    /**
     * A null error yields the text null for both code and description, and isAuth is false when
     * there is no cookie checker.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        owner.logCollector?.let { collector ->
            val address = request?.url?.toString() ?: ""
            val callback = collector.sink
            callback?.log(LogEvent.ResourceErrorEvent(
                errorCode = error?.errorCode.toString(),
                errorDescription = error?.description.toString(),
                isAuth = callback.cookieChecker?.hasAuthCookie(address) ?: false,
                content = address,
            ))
        }
        // Every listener is notified without any details; the HTTP errors handled below never
        // reach these listeners.
        owner.onWebErrorListeners?.forEach { callback ->
            callback.onError()
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        owner.logCollector?.let { collector ->
            val address = request?.url.toString()
            val callback = collector.sink
            callback?.log(LogEvent.HttpErrorEvent(
                errorCode = errorResponse?.statusCode.toString(),
                isAuth = callback.cookieChecker?.hasAuthCookie(address) ?: false,
                content = address,
            ))
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // WebView calls this on a background thread, so these listeners run there too, once for
        // each resource request.
        owner.requestListeners?.forEach { callback ->
            callback.onRequest(request)
        }
        owner.logCollector?.let { collector ->
            val address = request?.url?.toString() ?: ""
            val callback = collector.sink
            callback?.log(LogEvent.ResourceRequestEvent(
                isAuth = callback.cookieChecker?.hasAuthCookie(address) ?: false,
                content = address
            ))
        }
        // The base class returns null, which lets WebView load the resource itself.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // any stops at the first overrider that returns true, so for results false, true the
        // overriders after the second are never called. Having no scope or no overriders gives
        // false.
        val overridden = owner.urlScope?.let { scope ->
            owner.urlOverriders?.any { overrider -> overrider.shouldIntercept(scope, request) }
        } ?: false
        owner.logCollector?.let { collector ->
            val address = request?.url.toString()
            val callback = collector.sink
            callback?.log(LogEvent.UrlOverrideEvent(
                content = address,
                isAuth = callback.cookieChecker?.hasAuthCookie(address) ?: false,
                overridden = overridden,
            ))
        }
        // True cancels WebView's own load of the URL; false lets it proceed.
        return overridden
    }
}
