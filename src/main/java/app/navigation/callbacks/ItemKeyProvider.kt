/*
 * Keys a SidebarItem by its action label, or by its index as text when the label is null.
 */
package app.navigation.callbacks

import sidebar.SidebarItem

object ItemKeyProvider : Function2<Int, SidebarItem, String> {
    override fun invoke(index: Int, item: SidebarItem) = item.getActionLabel() ?: index.toString()
}
