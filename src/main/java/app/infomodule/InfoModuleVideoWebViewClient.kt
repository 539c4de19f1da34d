package app.infomodule

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The video row's introduction page: a tapped link goes to the holder's listener; a true result
 * stops the WebView loading it itself (as [ArticleWebViewClient] for the article row).
 */
class InfoModuleVideoWebViewClient(private val owner: InfoModuleVideoViewHolder) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        owner.listener.onUrlOverride(view, url)
}
