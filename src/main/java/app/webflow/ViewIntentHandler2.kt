package app.webflow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import web.callbacks.UrlHandler

/** The bank wallets' pay links (wallyt, ftcwifi, BOC HK): opened in their app or browser in a new task (a VIEW intent). */
class ViewIntentHandler2 : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
    }
}
