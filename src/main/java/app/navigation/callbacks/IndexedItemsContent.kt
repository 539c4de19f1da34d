package app.navigation.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import sidebar.SidebarItem
import sidebar.SidebarItem.NormalItem as NavigationItem
import navigation.NavigationUiState

/**
 * Renders the sidebar item at a given index.
 *
 * @param items The list of items to render
 * @param selection Navigation state holder
 * @param onItemClick Callback for item click
 */
internal class IndexedItemsContent(
    private val items: List<SidebarItem>,
    private val selection: NavigationUiState,
    private val onItemClick: (NavigationItem) -> Unit,
) {
    /**
     * Renders one first-layer row; the index must be within items, or the list lookup throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (val item = items[index]) {
            is SidebarItem.SectionItem -> {
                // Only the first section is told it is at the top, so later sections can style
                // themselves differently.
                FirstLayerSection(item.sidebarTitle, index == 0)
            }

            is SidebarItem.NormalItem -> {
                // Selection is decided by equality with the state's selected item, so two equal
                // items would both show as selected.
                val isSelected = item == selection.selectedItem
                FirstLayerItem(isSelected, item, onItemClick)
            }

            else -> {}
        }
    }
}
