/*
 * A callback contract for a web resource request, which may be null.
 */
package app.webview

import android.webkit.WebResourceRequest

interface UrlRequestListener {
    fun onRequest(request: WebResourceRequest?)
}
