package app.helper

import android.app.Activity

/** The app's open activities, oldest first; ActivityTracker keeps the list as they come and go. */
object ActivityStackTracker {

    @JvmStatic
    val activities: MutableList<Activity> = mutableListOf()

    /** Finishes every open activity of class [className] (e.g. a login screen once login is done). */
    @JvmStatic
    fun finishActivity(className: String) {
        activities.filter { it.componentName.className == className }.forEach { it.finish() }
    }
}
