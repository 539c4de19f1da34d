package handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import web.callbacks.UrlHandler

/** An intent: link met in a pay page: the intent it describes is started as a browser link (browsable, no component or selector); when no app takes it, its browser_fallback_url is loaded in the page's web view. */
class AppLinkHandler : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        val intent = try {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Only an app that takes browser links answers: the page picks no component or selector.
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
        } catch (e: Exception) {
            return
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.getStringExtra("browser_fallback_url")?.let { view?.loadUrl(it) }
        }
    }
}
