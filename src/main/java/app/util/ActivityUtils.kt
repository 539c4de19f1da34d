/*
 * Activity helpers that register back-press handling and find fragments by container id.
 */
package app.util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.BackPressedCallback

object ActivityUtils {

    @JvmStatic
    fun addBackCallback(activity: ComponentActivity, onBackInvoked: (BackPressedCallback) -> Any?) {
        // Passing the activity as LifecycleOwner keeps the callback active only while the activity
        // is started, and removes it when the activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(
            activity, BackPressedCallback(true, activity.onBackPressedDispatcher, onBackInvoked)
        )
    }


    @JvmStatic
    fun findFragmentById(@IdRes id: Int, activity: Activity): Fragment? {
        // Returns null for activities that aren't a FragmentActivity, as well as when no fragment
        // has that id.
        return (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)
    }
}
