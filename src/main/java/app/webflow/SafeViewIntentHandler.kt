package app.webflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import web.callbacks.UrlHandler

/** A link in the shop's own app scheme met in a pay page: handed to the app that takes it (a VIEW intent); with no such app the link is ignored. */
class SafeViewIntentHandler : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
    }
}
