/*
 * Handles a back press by moving the model's web view back in its history.
 */
package app.pelmeto.callbacks

import app.pelmeto.BridgeHandler
import webview.WebViewModel

class BackNavigationHandler(private val webViewModel: WebViewModel) : BridgeHandler {
    override fun handleBack(): Boolean {
        // A missing web view, like an empty history, yields false.
        return webViewModel.getWebView()?.let { webView ->
            if (webView.webView.canGoBack()) {
                webView.webView.goBack()
                true
            } else {
                false
            }
        } ?: false
    }
}
