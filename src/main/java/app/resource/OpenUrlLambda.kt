package app.resource

import android.content.Intent
import app.applink.NavigatorHolder
import app.navigation.AppNavigator
import app.util.RefereeLinkHandler
import navi.NyNaviInfoClassifier

/**
 * Opens the intent data as an https link after handing it to the referee handler.
 */
class OpenUrlLambda(
    val intent: Intent?,
    val controller: NotificationDisplayer
) : () -> Boolean {

    override fun invoke(): Boolean {
        val uri = intent?.data
        val scheme = uri?.scheme ?: ""
        // Only the leading scheme text in the URL is replaced.
        val urlString = intent?.dataString?.let { url ->
            url.replaceFirst(scheme, "https")
        }
        
        // Handle referee link
        if (controller.activity != null) {
            val linkHandler = RefereeLinkHandler(controller.activity!!)
            linkHandler.handleLink(urlString)
        }
        
        // Try to handle with NavigatorHolder
        val navigationAction = (NavigatorHolder.navigator as NyNaviInfoClassifier?)?.classifyUrl(urlString)
        // A classified action wins; otherwise the URL opens as a plain web page.
        if (navigationAction != null) {
            navigationAction.execute(controller.activity)
        } else {
            // Fall back to basic web page navigation
            controller.activity?.let { AppNavigator.openWebPage(it, urlString!!, false) }
        }
        
        return true
    }
}
