/*
 * Finishes the held activity, then starts the main activity from it, as a Unit-returning callback.
 */
package app.memberbinding

import app.navigation.AppNavigator

internal class FinishActivityLambda(activity: androidx.fragment.app.FragmentActivity) : kotlin.jvm.functions.Function0<kotlin.Unit> {

  private val activity: android.app.Activity = activity
  
override fun invoke(): Unit {
        activity.finish()
        AppNavigator.openMainActivity(activity)
    }
}
