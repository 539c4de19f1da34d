/*
 * Opens a URL from a notification. The referee handler sees it first when there is an activity.
 * Then an app-link action runs, or a web page opens if there is none.
 */
package app.resource

import app.applink.NavigatorHolder
import app.navigation.AppNavigator
import app.util.RefereeLinkHandler

class OpenUrlAction(
    private val host: NotificationDisplayer,
    private val url: String
) : () -> Boolean {

    override fun invoke(): Boolean {
        val activity = host.activity

        if (activity != null) {
            RefereeLinkHandler(activity).handleLink(url)
        }

        // A null appLinkHandler and an unclassified URL both lead to the web page branch.
        val action = NavigatorHolder.appLinkHandler?.classifyUrl(url)
        if (action != null) {
            // The activity can still be null here, because only the referee step checks it.
            action.execute(activity)
        } else {
            AppNavigator.openWebPage(activity, url, false)
        }
        return true
    }
}
