/*
 * Builds a key for an index by passing both the index and the SidebarItem at that position to
 * keyProvider.
 */
package app.navigation.callbacks

import sidebar.SidebarItem

class IndexedKeyMapper(
    private val keyProvider: (Int, SidebarItem) -> String,
    private val items: List<SidebarItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = keyProvider(index, items[index])
}
