/*
 * Runs one of three click actions chosen by a type code fixed at construction. Its panel branch
 * checks the header panel and then the options panel, and opens the menu panel only when neither
 * is showing.
 */
package clicklisteners

import android.view.View

import com.google.android.exoplayer2.analytics.OptionPickedCallback
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.ixrorix.IxroRixListFragment

import address.AddressStorage

internal class ClickListenerAlt(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any code other than 0 and 1, negatives included, reaches the fragment branch, where a
        // target of another class throws ClassCastException.
        when (type) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> (target as (() -> Unit)).invoke()
            else -> {
                val fragment = target as IxroRixListFragment
                // Close an open panel first; only when none is open is the menu panel shown.
                if (fragment.headerPanel().isShowing) {
                    fragment.headerPanel().dismiss(AddressStorage(fragment))
                } else if (fragment.optionsPanel().isShowing) {
                    fragment.optionsPanel().dismiss(OptionPickedCallback(fragment))
                } else {
                    fragment.menuPanel().show(null)
                }
            }
        }
    }
}
