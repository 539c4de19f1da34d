package app.webflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import web.callbacks.UrlHandler

/** The WeChat Pay HK pay link: handed to the WeChat app (a VIEW intent); the pay page stays open under it. */
class ViewOnlyHandler : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
    }
}
