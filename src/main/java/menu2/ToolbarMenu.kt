/*
 * Creates reload, share and close menu items and wires one MenuActionAdapter as the listener for
 * all three action providers. It starts with reload and close shown and share hidden.
 * setItemsVisible can later toggle each item on its own.
 */
package menu2

import android.app.Activity
import android.view.Menu
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemHandler
import app.menu.item.MenuItemType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

class ToolbarMenu(activity: Activity, menu: Menu, listener: MenuActionAdapter) {
    private val reloadItem: MenuItemHandler = MenuItemFactory.createMenuItem(activity, menu, MenuItemType.Reload)
    private val shareItem = MenuItemFactory.createMenuItem(activity, menu, MenuItemType.Share)
    private val closeItem = MenuItemFactory.createMenuItem(activity, menu, MenuItemType.Close)

    fun setItemsVisible(reload: Boolean, share: Boolean, close: Boolean) {
        reloadItem.menuItem.isVisible = reload
        shareItem.menuItem.isVisible = share
        closeItem.menuItem.isVisible = close
    }
    
    /**
     * Kotlin runs initializers in declaration order, so the three items above already exist here,
     * and moving this block above them would touch uninitialised fields.
     */
    init {
        // Each cast assumes the factory built the matching provider type for its MenuItemType, and
        // any other type throws ClassCastException.
        val shareActionProvider = shareItem.actionProvider as ShareActionProvider
        val reloadActionProvider = reloadItem.actionProvider as ReloadActionProvider
        val closeActionProvider = closeItem.actionProvider as CloseActionProvider

        shareActionProvider.listener = listener
        reloadActionProvider.listener = listener
        closeActionProvider.listener = listener

        setItemsVisible(reload = true, share = false, close = true)
    }
}
