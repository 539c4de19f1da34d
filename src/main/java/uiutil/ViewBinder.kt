package uiutil

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import lazyview.LazyView

/** Binds an activity's views by id, each looked up on its first read (after setContentView). */
object ViewBinder {

    @JvmStatic
    fun <T : View> bind(@IdRes id: Int, activity: Activity): LazyView<T> {
        return lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<T>(id) }
    }
}
