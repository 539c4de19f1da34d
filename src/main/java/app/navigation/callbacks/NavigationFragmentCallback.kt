/*
 * A function object that stores a boolean new-referee-login flag in the email notification
 * preferences of the held fragment's application.
 */
package app.navigation.callbacks

import app.notify.EmailNotifyPrefs
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationFragmentCallback(
    val fragment: MultiLayerNavigationFragment
) : (Boolean) -> Unit {
    override fun invoke(isNewReferralLogin: Boolean) {
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        EmailNotifyPrefs(fragment.requireContext().applicationContext)
            .setNewRefereeLogin(
                isNewReferralLogin
            )
    }
}
