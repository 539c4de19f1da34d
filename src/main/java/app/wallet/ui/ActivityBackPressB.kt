/*
 * Singleton back action that calls the activity's OnBackPressedDispatcher, letting enabled
 * callbacks intercept before the default back behaviour.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityBackPressB private constructor() : (FragmentActivity) -> Unit {
    companion object {
        val instance: ActivityBackPressB = ActivityBackPressB()
    }

    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
