/*
 * Shared singleton function object that sends a back press through the activity's dispatcher, so
 * registered back callbacks handle it first.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityBackPressA private constructor() : (FragmentActivity) -> Unit {
    companion object {
        val instance: ActivityBackPressA = ActivityBackPressA()
    }

    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
