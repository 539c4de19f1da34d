/*
 * Function object that forwards a back press to the activity's OnBackPressedDispatcher.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityBackPressAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
