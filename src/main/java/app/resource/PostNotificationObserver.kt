/*
 * Asks for the post-notification permission only while the activity's isPostNotificationRequested
 * flag is false. The first emission sets that flag and saves a "requested" boolean in shared
 * preferences. On API 33 and above it also shows a PostNotificationDialog that cannot be
 * cancelled, in REQUEST mode, with a MainActivityStartupAction as its listener.
 */
package app.resource

import android.os.Build
import androidx.lifecycle.Observer
import app.permission.PermissionRequestAction
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog

class PostNotificationObserver(val mainActivity: MainActivity) : Observer<ScreenStabilityHolder> {
    override fun onChanged(value: ScreenStabilityHolder) {
        if (!mainActivity.isPostNotificationRequested) {
            mainActivity.isPostNotificationRequested = true
            with(mainActivity.appPreferences.sharedPreferences.edit()) {
                putBoolean("com.torlanix.reuqest.post.notification.permission", true)
                // apply() writes asynchronously; the in-memory flag set above is what stops later
                // emissions from prompting again.
                apply()
            }

            // The permission dialog is only shown from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PostNotificationDialog().apply {
                    setCancelable(false)
                    mode = PermissionRequestAction.REQUEST
                    listener = MainActivityStartupAction(mainActivity)
                }.show(mainActivity.supportFragmentManager, "postNotificationDialog")
            }
        }
    }
}
