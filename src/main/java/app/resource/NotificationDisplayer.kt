/*
 * Routes a notification message to an action chosen by the navigation classifier and runs it with
 * the activity.
 */
package app.resource

import androidx.fragment.app.FragmentActivity
import app.coupon4.ECouponStore
import app.cookie.DefaultPrefs
import navi.NyNaviInfoClassifier as AppLinkHandler
import com.torlanix.data.model.NotifyMessage
import java.lang.ref.WeakReference
import navi.NyNaviInfoClassifier

class NotificationDisplayer(
    activity: WeakReference<FragmentActivity>,
) {

    /**
     * Resolved once at construction, so it stays null if the weak reference was already cleared.
     */
    val activity: FragmentActivity? =  activity.get()
    /**
     * On first access, builds a coupon store backed by the activity's preferences, or yields null
     * without an activity.
     */
    val sessionLazy = lazy {
        this.activity?.let {
            ECouponStore().apply {
                preferences = DefaultPrefs.create(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showNotification(handler: AppLinkHandler?, message: NotifyMessage?, activity: FragmentActivity) {
            if (handler == null) return
            // The launching intent's extras are attached to the message before classification.
            val bundle = activity.intent?.extras
            if (bundle != null && message != null)
                message.setBundle(bundle)
            // No action is run when the classifier returns null.
            val action = (handler as NyNaviInfoClassifier).classifyNotifyMessage(message) ?: return

            action.run {
                if (needsFocus() && activity.hasWindowFocus())
                    execute(activity)
                else
                    execute(activity)
            }
        }
    }
}
