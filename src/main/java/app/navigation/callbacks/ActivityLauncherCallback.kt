/*
 * Turns a nullable navigation action into a call that runs it against the fragment's activity; a
 * null action does nothing.
 */
package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.navigation.NavigationAction2

internal class ActivityLauncherCallback(
    private val fragment: MultiLayerNavigationFragment
) : (NavigationAction2?) -> Unit {
    override fun invoke(action: NavigationAction2?) {
        action?.execute(fragment.activity)
    }
}
