/*
 * Keeps a shared list of live activities in sync with the lifecycle and caps it at 7 by finishing
 * the oldest entry that is not the main activity. It also records the most recently started
 * activity in AppContextHolder.
 */
package app.resource

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.helper.ActivityStackTracker

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val activities = ActivityStackTracker.activities
        activities.add(activity)
        // Keeps at most 7 activities by finishing the oldest one that is not the main activity
        if (activities.size > 7) {
            // firstOrNull scans from the front, so the earliest added non-main entry is chosen; if
            // every entry is the main activity, nothing is finished and the list stays above 7.
            val oldest = activities.firstOrNull { it.componentName.className != "com.torlanix.MainActivity" }
            if (oldest != null) {
                try {
                    oldest.finish()
                    activities.remove(oldest)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The stored activity is overwritten on each start and is not cleared here on stop or
        // destroy.
        AppContextHolder.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackTracker.activities.remove(activity)
    }
}
