package app.webflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import web.callbacks.UrlHandler

/** The Atome (apaylater) entry link: reported to [onUrl] (the caller tracks it), then handed to the Atome app (a VIEW intent). */
class SdkActionHandler(private val onUrl: (String) -> Unit) : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        onUrl(url)
        activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
    }
}
