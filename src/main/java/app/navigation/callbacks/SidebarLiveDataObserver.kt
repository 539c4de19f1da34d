package app.navigation.callbacks

import app.navigation.NavigationAction2
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Carries out a page navigation the sidebar's view model asks for (pageEvents) from the fragment's activity. */
class SidebarLiveDataObserver(
    private val fragment: MultiLayerNavigationFragment
) : (NavigationAction2?) -> Unit {
    override fun invoke(action: NavigationAction2?) {
        action?.execute(fragment.activity)
    }
}
