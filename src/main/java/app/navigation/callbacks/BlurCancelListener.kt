package app.navigation.callbacks

import app.navigation2.SidebarRefereeInfo
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Shows the shopper's referee or opens the referee list (refereeInfo of the content pane), as NavigationEventCallback does. */
class BlurCancelListener(
    private val fragment: MultiLayerNavigationFragment
) : (SidebarRefereeInfo?) -> Unit {
    override fun invoke(info: SidebarRefereeInfo?) {
        if (info != null) {
            MultiLayerNavigationFragment.handleRefereeClick(fragment, info)
        }
    }
}
