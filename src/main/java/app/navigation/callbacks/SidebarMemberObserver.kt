package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigation.NavigationItemType

/** Opens the dialog a first-layer row asks for (barcodeEvent: member or e-invoice bar code, sharing). */
class SidebarMemberObserver(
    private val fragment: MultiLayerNavigationFragment
) : (NavigationItemType?) -> Unit {
    override fun invoke(type: NavigationItemType?) {
        if (type != null) {
            MultiLayerNavigationFragment.handleMenuItemClick(fragment, type)
        }
    }
}
