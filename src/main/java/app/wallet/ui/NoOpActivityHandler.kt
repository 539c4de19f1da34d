/*
 * An activity callback that ignores the activity it receives, for when no action is needed.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object NoOpActivityHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // No operation
    }
}
