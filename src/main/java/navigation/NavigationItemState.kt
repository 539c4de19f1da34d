package navigation

import app.sidebar.model.SidebarEntry
import sidebar.SidebarItem
import sidebarmodel.NavigationItem

/** What the sidebar's content area shows for the selected row (SidebarItem.NormalItem's stateData). */
sealed class NavigationItemState {

    /** A plain entry: its title, what it opens and how a tap is tracked. */
    data class Info(val info: NavigationItemInfo) : NavigationItemState()

    /**
     * A category whose sub-categories ([items], each opening its products) and own list (its custom entries,
     * loaded by layer id) fill the content area.
     */
    data class Layer(val layerId: Int, val items: List<NavigationItem> = emptyList()) : NavigationItemState()
}

data class NavigationItemInfo(
    val title: String,
    val clickData: NavigationItemData,
    val extraData: SidebarRecord,
)

/** How a tap on a sidebar row is tracked (AnalyticsTracker's category, action, label and value). */
data class SidebarRecord(
    val category: String,
    val action: String? = null,
    val label: String? = null,
    val value: String? = null,
)

/** The sidebar's first layer: its rows and the selected one. */
data class NavigationUiState(
    val items: List<SidebarItem> = emptyList(),
    val selectedItem: SidebarItem.NormalItem? = null,
)

/** The custom entries loaded for a [NavigationItemState.Layer]. */
data class LayerContent(
    val layerId: Int,
    val entries: List<SidebarEntry>,
)
