/*
 * Effect result that destroys the host's WebView, then runs the given onDispose callback.
 */
package app.webview2

import androidx.compose.runtime.DisposableEffectResult

internal class WebViewDisposable(private val view: ManagedWebView, private val onDispose: () -> Unit): DisposableEffectResult {
    override fun dispose() {
        view.webView.destroy()
        onDispose()
    }
}
