/*
 * Casts its argument to FragmentActivity and navigates to a new SettingsFragment2 in
 * PopStackAndAdd mode, tagged with its class name; any other argument throws ClassCastException.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SettingsFragment2

class NavigateToPasscodeLambda : Function1<Any, Unit> {
    override fun invoke(activity: Any) {
        (activity as FragmentActivity).navigateToFragment(
            SettingsFragment2(),
            mode = NavigationMode.PopStackAndAdd,
            alternativeTag = SettingsFragment2::class.java.name
        )
    }
}
