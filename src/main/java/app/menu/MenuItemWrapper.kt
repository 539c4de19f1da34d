/*
 * Adapts a MenuItem to MenuItemHandler by exposing the item's action provider and the reload icon
 * inside its action view.
 */
package app.menu

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.item.MenuItemHandler
import com.torlanix.base.menu.reloadview.ReloadActionProvider

@StabilityInferred(parameters = 0)
internal class MenuItemWrapper(menuItem: MenuItem) : MenuItemHandler {

    override val menuItem: MenuItem = menuItem

    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(this.menuItem) as? ReloadActionProvider

    override val icon: View?
        get() = this.menuItem.actionView?.findViewById<TextView>(ReloadMenuIds.reloadIconId)
}
