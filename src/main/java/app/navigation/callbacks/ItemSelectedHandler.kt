/*
 * Forwards a selected menu item type to the fragment's handleMenuItemClick; a null selection is
 * dropped without any call.
 */
package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigation.NavigationItemType as SelectedMenuItem

internal class ItemSelectedHandler(
    private val fragment: MultiLayerNavigationFragment
) : (SelectedMenuItem?) -> Unit {
    override fun invoke(type: SelectedMenuItem?) {
        if (type != null) {
            MultiLayerNavigationFragment.handleMenuItemClick(fragment, type)
        }
    }
}
