/*
 * Shows a shop's introduction in a WebView as static HTML with JavaScript off. When
 * introductionMulHtmlUrl is set, the page is fetched from it; otherwise the plain introduction
 * text is used, or an empty string if location data is missing. Any other failure is logged when
 * logErrors is true and then reported through onShopIntroductionLoadFailed.
 */
package app.pelsato.map

import android.view.View
import android.webkit.WebView
import app.errorhandling.ErrorHandler
import app.resource.WebViewUtils
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import kotlin.coroutines.cancellation.CancellationException

class ShopIntroWebViewLoader(
    val webView: WebView,
    val fragment: O2OStoreDetailFragment,
    val logErrors: Boolean,
) {
    suspend fun invokeSuspend() {
        runCatching {
            val html = fragment.locationData?.introductionMulHtmlUrl?.let {
                AwsS3ApiClient.fetchContent(it)
            } ?: fragment.locationData?.introduction.orEmpty()
            webView.run {
                visibility = View.VISIBLE
                settings.setBuiltInZoomControls(true)
                settings.setSupportZoom(false)
                settings.javaScriptEnabled = false
                loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                WebViewUtils.setupWebView(this)
            }
        }.onFailure {
            // Cancellation is rethrown so the coroutine still stops rather than counting as a
            // failed load.
            if (it is CancellationException) throw it
            if (logErrors) ErrorHandler.handleError(it)
            fragment.onShopIntroductionLoadFailed()
        }
    }
}
