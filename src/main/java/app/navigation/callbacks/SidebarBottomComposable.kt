package app.navigation.callbacks

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resource.ColorResources
import app.resources.ColorRes
import app.sidebar.FirstVisibleStatus
import app.sidebar.model.SidebarEntry
import app.ui.compose.AppStyles
import navigation.LayerContent
import navigation.NavigationItemData
import navigation.NavigationItemState
import navigation.SidebarRecord

/**
 * The sidebar's content pane, beside the first layer: what the selected first-layer row holds ([content]). A plain
 * entry ([NavigationItemState.Info]) shows its title, and a tap hands its click data and tracking record to
 * [onInfoClick]; a category ([NavigationItemState.Layer]) shows its sub-categories, a tap handing the sub-category's click
 * data and record to [onInfoClick], then its recommended brands' heading over the pictures of its custom list ([layer], loaded by
 * layer id) in a three-column grid, a tap going to [onEntryClick]. The grid's resting scroll position goes to
 * [onCollectFirstVisibleStatus]. Nothing shows before a row is selected.
 */
@Composable
fun SidebarBottomComposable(
    content: State<NavigationItemState?>,
    layer: State<LayerContent?>,
    onInfoClick: (NavigationItemData, SidebarRecord) -> Unit,
    onEntryClick: (SidebarEntry, Context) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit,
    modifier: Modifier,
) {
    val gridState = rememberLazyGridState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxHeight().background(colorResource(ColorResources.sidebar_item_background)),
        state = gridState,
    ) {
        when (val state = content.value) {
            is NavigationItemState.Info -> item(span = { GridItemSpan(maxLineSpan) }) {
                Text(
                    text = state.info.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onInfoClick(state.info.clickData, state.info.extraData) }
                        .padding(horizontal = 10.dp, vertical = 12.dp),
                    color = colorResource(ColorRes.cms_color_black),
                    fontSize = AppStyles.fontSize(13.dp),
                )
            }

            is NavigationItemState.Layer -> {
                val subCategories = state.items
                items(
                    subCategories.size,
                    key = ListIndexMapper(ItemValueString, subCategories),
                    span = { i -> ItemGridSpan(this, subCategories[i]) },
                    contentType = { i -> CategoryItemTypeMapper(subCategories[i]) },
                ) { i ->
                    Text(
                        text = subCategories[i].record.label.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = CategoryItemClick(onInfoClick, subCategories[i]))
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                        color = colorResource(ColorRes.cms_color_black),
                        fontSize = AppStyles.fontSize(13.dp),
                    )
                }
                val entries = SelectedLayerItemsProvider(layer, state).invoke()
                val gridContent = CategoryGridItemContent(entries, onEntryClick)
                item(span = { GridItemSpan(maxLineSpan) }) { CategoryCustomContentItem(Modifier.fillMaxWidth()) }
                items(entries.size) { i -> with(gridContent) { invoke(i) } }
            }

            null -> {}
        }
    }
    LaunchEffectStateRecord(gridState, onCollectFirstVisibleStatus)
}
