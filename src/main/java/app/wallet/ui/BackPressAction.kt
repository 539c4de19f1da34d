/*
 * Runs a fragment's back handling once: it turns off its own callback, runs the optional hook,
 * then re-dispatches the press to the activity unless dispatchBack is set.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BackPressAction(
    private val callback: OnBackPressedCallback,
    private val onBack: (() -> Unit)?,
    private val dispatchBack: Boolean,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        // Disabled first so a re-dispatched press skips this callback instead of coming back into
        // it.
        callback.isEnabled = false
        onBack?.invoke()
        if (!dispatchBack) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The companion doubles as an activity action that dispatches a back press.
     */
    companion object : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
    }
}
