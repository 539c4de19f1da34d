/*
 * Exposes a menu item with its optional icon view and action provider.
 */
package app.menu.item

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

interface MenuItemHandler {
    val menuItem: MenuItem
    val icon: View?
    val actionProvider: ActionProvider?
}
