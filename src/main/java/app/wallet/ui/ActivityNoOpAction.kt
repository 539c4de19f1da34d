/*
 * Activity action that does nothing, for cases where no reaction is wanted.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityNoOpAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = Unit
}
