/*
 * Gives the content type for an index as getType() of the SidebarItem at that position.
 */
package app.navigation.callbacks

import sidebar.SidebarItem

class ItemTypeProvider(
    private val items: List<SidebarItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = items[index].getType()
}
