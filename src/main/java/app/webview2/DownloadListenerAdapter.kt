/*
 * Forwards WebView download starts to the listener supplied by the owner's provider.
 */
package app.webview2

import android.webkit.DownloadListener

internal class DownloadListenerAdapter(
    private val owner: ManagedWebView
): DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        // The provider is called on every download; if it or its result is null, the event is
        // dropped.
        owner.downloadListenerProvider?.let { provider ->
            provider()?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }
}
