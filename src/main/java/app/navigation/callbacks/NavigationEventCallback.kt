/*
 * A function object that forwards a tapped sidebar referee entry to the static click handler of
 * the navigation fragment it holds.
 */
package app.navigation.callbacks

import app.navigation2.SidebarRefereeInfo
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationEventCallback(
    val fragment: MultiLayerNavigationFragment
) : (SidebarRefereeInfo) -> Unit {

    override fun invoke(refereeInfo: SidebarRefereeInfo) {
        // The handler is static, so the held fragment is passed in explicitly with the entry.
        MultiLayerNavigationFragment.handleRefereeClick(
            fragment,
            refereeInfo
        )
    }

}
