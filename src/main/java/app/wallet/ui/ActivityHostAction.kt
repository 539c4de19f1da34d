/*
 * Adapts an ActivityHost into a function that hands each FragmentActivity to its onActivity.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

internal class ActivityHostAction(private val host: ActivityHost) :
    (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        host.onActivity(activity)
    }
}
