/*
 * Notification callback that shows a notify message from the extras through NotificationDisplayer
 * on the host's current activity. Nothing is shown if the key is absent or the activity is null.
 * It returns true in every case.
 */
package app.resource

import android.os.Bundle
import app.applink.NavigatorHolder
import com.torlanix.data.model.NotifyMessage

class NotifyMessageAction(
    private val extras: Bundle,
    private val host: NotificationDisplayer
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (extras.containsKey("com.torlanix.gcm.notify.message")) {
            // A missing or null parcel yields null, which is passed on unchanged together with a
            // possibly null appLinkHandler.
            val message = extras.getParcelable("com.torlanix.gcm.notify.message") as NotifyMessage?
            val appLinkHandler = NavigatorHolder.appLinkHandler
            host.activity?.let {
                NotificationDisplayer.showNotification(appLinkHandler, message, it)
            }
        }
        return true
    }
}
