/*
 * Wraps a lambda that takes a FragmentActivity in a named class and forwards each call to it
 * unchanged.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class FragmentActivityCallback(
    private val callback: (FragmentActivity) -> Unit
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        callback(activity)
    }
}
