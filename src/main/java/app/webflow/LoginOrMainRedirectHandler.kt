package app.webflow

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.helper.FeatureFlags
import app.navigator.AppNavigator
import web.callbacks.UrlHandler

/**
 * A shop login link met in a page's content: a signed-in member goes to the main screen
 * (OpenMainHandler), anyone else to the login page, which comes back to the link afterwards.
 */
class LoginOrMainRedirectHandler : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        if (FeatureFlags.isLoggedIn()) {
            OpenMainHandler().handle(activity, fragment, view, url)
        } else {
            AppNavigator.openLogin(null, url, null).navigate(activity)
        }
    }
}
