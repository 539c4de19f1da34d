/*
 * Adapts an Android MenuItem to MenuItemHandler. It exposes the item's action provider only when
 * that provider is a CloseActionProvider, plus the close icon found in the action view. Both
 * getters recompute on each access and return null when the piece is absent.
 */
package menu

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.item.MenuItemHandler
import com.torlanix.base.menu.closeview.CloseActionProvider

class MenuItemWrapperImpl(
    override val menuItem: MenuItem
) : MenuItemHandler {

    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? CloseActionProvider

    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(MenuResIds.closeIconId)
}
