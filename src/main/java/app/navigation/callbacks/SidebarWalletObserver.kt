package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/** Opens a link the sidebar's view model sends (titleEvent) as the fragment's openLink does; empty text is dropped. */
class SidebarWalletObserver(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        if (!link.isNullOrEmpty()) {
            MultiLayerNavigationFragment.openLink(fragment, link)
        }
    }
}
