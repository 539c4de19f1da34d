package app.navigation.callbacks

import app.notify.EmailNotifyPrefs
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Keeps whether the referee entry needs a login (requireLoginState), as NavigationFragmentCallback does for the first layer. */
class BlurLoginListener(
    private val fragment: MultiLayerNavigationFragment
) : (Boolean?) -> Unit {
    override fun invoke(isRequireLogin: Boolean?) {
        EmailNotifyPrefs(fragment.requireContext().applicationContext).setNewRefereeLogin(isRequireLogin == true)
    }
}
