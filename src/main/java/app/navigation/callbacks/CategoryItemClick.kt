/*
 * Wraps one sidebar item into a no-argument click callback that hands the item's action type and
 * record to onAction.
 */
package app.navigation.callbacks

import sidebarmodel.NavigationItem
import navigation.NavigationItemData
import navigation.SidebarRecord

internal class CategoryItemClick(
    private val onAction: (NavigationItemData, SidebarRecord) -> Unit,
    private val item: NavigationItem,
) : () -> Unit {
    override fun invoke() {
        onAction(item.actionType, item.record)
    }
}
