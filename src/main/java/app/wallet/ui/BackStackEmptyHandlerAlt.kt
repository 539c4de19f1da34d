/*
 * Same check as BackStackEmptyHandler: finishes with a result only when no back stack entries
 * remain.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object BackStackEmptyHandlerAlt : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.finishWithResult()
        }
    }
}
