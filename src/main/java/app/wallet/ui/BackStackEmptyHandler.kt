/*
 * Finishes the activity with a result once its fragment back stack is empty; otherwise does
 * nothing.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object BackStackEmptyHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}
