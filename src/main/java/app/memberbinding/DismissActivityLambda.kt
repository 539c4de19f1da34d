/*
 * Closes the given activity and then opens the main activity from it, as a no-argument callback.
 */
package app.memberbinding

import app.navigation.AppNavigator

internal class DismissActivityLambda(activity: androidx.fragment.app.FragmentActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {

  private val activity: android.app.Activity = activity
  
override fun invoke(): Unit {
        activity.finish()
        AppNavigator.openMainActivity(activity)
    }
}
