/*
 * Turns an incoming intent's URI into a navigation when invoked. If the router knows a route for
 * the full URI string, that route navigates; otherwise the URI's scheme decides how a target type
 * and one custom field are pulled into a NotifyMessage, which NotificationDisplayer then shows on
 * the controller's activity.
 */
package app.resource

import android.content.Intent
import app.applink.NavigatorHolder
import app.navigation3.PageType
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter

class IntentRouteLambda(
    val intent: Intent?,
    val controller: NotificationDisplayer
) : () -> Boolean {

    override fun invoke(): Boolean {
        val uri = intent?.data
        val scheme = uri?.scheme
        
        val notifyMessage = NotifyMessage()
        // A missing URI is looked up as an empty string; the route is resolved before parsing, but
        // the parsed message is only used when no route is found.
        val routeMeta = NyRouter.findRoute(uri?.toString() ?: "")
        
        if (uri != null && scheme != null) {
            if (scheme == "http" || scheme == "https") {
                // Web links carry the target type and its value after the first two path segments
                val pathSegments = uri.pathSegments
                if (pathSegments.size > 2) {
                    notifyMessage.TargetType = pathSegments[2]
                    if (pathSegments.size > 3) {
                        notifyMessage.CustomField1 = pathSegments[3]
                    }
                }
            } else if (controller.activity?.getString(StringIds.ref_scheme) == scheme ||
                AppConfig.isRefScheme(scheme)
            ) {
                val path = uri.pathSegments.toString().replace("[", "").replace("]", "")
                val pathArray = ArrayList<String>().apply {
                    add(uri.host)
                    add(path)
                }
                
                if (pathArray.size > 0) {
                    notifyMessage.TargetType = pathArray[0]
                    // Unknown if the host is no known page type.
                    val pageType = PageType.from(notifyMessage.TargetType)
                    
                    // Payment results pass their target through the "url" query parameter
                    if (pageType == PageType.LinePayCancel ||
                        pageType == PageType.LinePayConfirm ||
                        pageType == PageType.PXPayConfirm ||
                        pageType == PageType.PXPayCancel ||
                        pageType == PageType.PayChannelReturn ||
                        pageType == PageType.ICashPay ||
                        pageType == PageType.ThirdPartyPayConfirm ||
                        pageType == PageType.ThirdPartyPayCancel
                    ) {
                        notifyMessage.CustomField1 = uri.getQueryParameter("url")
                    } else if (pathArray.size > 1) {
                        notifyMessage.CustomField1 = pathArray[1]
                    }
                }
            } else if (controller.activity?.getString(StringIds.face_book_ref_scheme) == scheme ||
                scheme.contains(".scheme.module", false)
            ) {
                val path = uri.pathSegments.toString().replace("[", "").replace("]", "")
                val pathArray = ArrayList<String>().apply {
                    add(uri.host)
                    add(path)
                }
                
                if (pathArray.size > 0) {
                    notifyMessage.TargetType = pathArray[0]
                    if (pathArray.size > 1) {
                        notifyMessage.CustomField1 = pathArray[1]
                    }
                }
            }
        }
        
        // With no route and no activity the elvis returns true without showing anything.
        if (routeMeta.isEmpty()) {
            NotificationDisplayer.showNotification(
                NavigatorHolder.navigator,
                notifyMessage,
                controller.activity ?: return true
            )
        } else {
            routeMeta.navigate(controller.activity, null)
        }
        // Every path that completes returns true, so callers see this intent as handled whether or
        // not anything was shown.
        return true
    }
}
