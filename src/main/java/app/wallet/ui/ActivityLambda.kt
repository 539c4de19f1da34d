/*
 * A callback taking a FragmentActivity that does nothing when invoked.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityLambda : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
    }
}
