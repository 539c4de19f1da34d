/*
 * Maps a list index to mapper's string for the item at that index; an out-of-range index throws.
 */
package app.navigation.callbacks

import sidebarmodel.NavigationItem

internal class ListIndexMapper(
    private val mapper: (NavigationItem) -> String,
    private val items: List<NavigationItem>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return mapper(items[index])
    }
}
