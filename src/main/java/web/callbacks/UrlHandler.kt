package web.callbacks

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * What a web page's URL (a pay-ready, quick-checkout or in-app web page's link) is handed to once
 * it is recognised (app.payready.DeepLinkResolver and the web flows pick one a URL): it acts on the
 * URL for the page's activity, fragment and web view.
 */
interface UrlHandler {
    @Throws(Exception::class)
    fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String)
}
