/*
 * Renders the first sidebar layer as a scrolling list of selectable items, section headers and
 * plain spacers built from a NavigationUiState, and keeps its scroll position across recreation.
 * SideBarFirstLayer starts its list at the index and offset from the FirstVisibleStatus it
 * receives, draws one row per entry by type, and hands each resting scroll position back through
 * onCollectFirstVisibleStatus. The caller is expected to store that status and pass it back in
 * later, which closes the loop. The two LaunchEffectStateRecord overloads do the same reporting
 * for list and grid states.
 */
package app.navigation.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resource.ColorResources
import app.resources.ColorRes
import app.ui.compose.AppStyles
import app.ui.compose.SelectedHighlightModifier
import app.sidebar.FirstVisibleStatus
import sidebar.SidebarItem
import navigation.NavigationUiState

@Composable
fun FirstLayerItem(
    selected: Boolean,
    item: SidebarItem.NormalItem,
    onClick: (SidebarItem.NormalItem) -> Unit,
) = Row(Modifier
    .height(50.dp)
    .fillMaxWidth()
    .composed(factory = SelectedHighlightModifier(selected, remember(item, onClick) { { onClick(item) } }))
    .background(
        color =
            when (selected) {
                true ->
                    colorResource(ColorResources.sidebar_item_background)

                false ->
                    colorResource(ColorResources.sidebar_item_selected_background)
            },
    ),
    verticalAlignment = Alignment.CenterVertically
) {
    // The title starts 10dp from the row edge when there is no icon text; with icon text, the icon
    // takes the 10dp start and the title sits 6dp after it.
    var paddingLeft = 10.dp
    item.iconText?.let {
        Text(
            text = it,
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(ColorRes.cms_color_black),
            fontSize = AppStyles.fontSize(14.dp),
            fontFamily = AppStyles.fontFamily(),
        )
        paddingLeft = 6.dp
    }
    Text(text = item.title,
        modifier = Modifier.padding(start = paddingLeft, end = 10.dp),
        color = colorResource(ColorRes.cms_color_black),
        fontSize = AppStyles.fontSize(13.dp),
        fontWeight = when (selected) {
            false ->
                FontWeight.Normal

            true ->
                FontWeight.Bold
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
fun FirstLayerSection(
    title: String,
    isFirst: Boolean,
) = Column(modifier = Modifier.fillMaxWidth()) {
    // SideBarFirstLayer passes isFirst only for index 0, so every section except one at the top
    // gets a 1dp divider above it.
    if (!isFirst)
        Box(
            modifier = Modifier.height(1.dp).fillMaxWidth().background(colorResource(
                ColorResources.sidebar_first_layer_section
            ))
        )

    // With an empty title only the divider, if any, is drawn.
    if (title.isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 10.dp, top = 10.dp, end = 10.dp, bottom = 4.dp
                ),
                color = colorResource(ColorRes.cms_color_black_40),
                fontSize = AppStyles.fontSize(11.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun LaunchEffectStateRecord(
    listState: LazyListState,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit,
) {
    // Returning here drops the effect from composition while a scroll runs, which cancels it. When
    // the scroll stops, isScrollInProgress is read again, the effect re-enters composition and
    // reports the resting position. For example, stopping on item 3 at offset 20 reports
    // FirstVisibleStatus(3, 20) once, not every frame of the fling.
    if (listState.isScrollInProgress)
        return

    LaunchedEffect(
        listState.firstVisibleItemIndex,
        listState.firstVisibleItemScrollOffset
    ) {
        onCollectFirstVisibleStatus(
            FirstVisibleStatus(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
            )
        )
    }
}

@Composable
fun LaunchEffectStateRecord(
    listState: LazyGridState,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit,
) {
    // Same early return as the list overload, applied to grid state.
    if (listState.isScrollInProgress)
        return

    LaunchedEffect(
        listState.firstVisibleItemIndex,
        listState.firstVisibleItemScrollOffset
    ) {
        onCollectFirstVisibleStatus(
            FirstVisibleStatus(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset,
            )
        )
    }
}

@Composable
fun SideBarFirstLayer(
    status: FirstVisibleStatus,
    firstLayer: NavigationUiState,
    modifier: Modifier,
    onSelectItem: (SidebarItem.NormalItem) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit,
) {
    // The initial index and offset are used only when the state is first created; later changes to
    // status do not move an existing list.
    val listState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = status.index,
            initialFirstVisibleItemScrollOffset = status.offset,
        )

    LazyColumn(
        modifier
            .background(colorResource(ColorResources.sidebar_item_selected_background)),
        state = listState,
    ) {
        val array = firstLayer.items
        items(
            array.size,
            contentType = {
                when (array[it]) {
                    is SidebarItem.NormalItem ->
                        "item"

                    is SidebarItem.SectionItem ->
                        "section"

                    else ->
                        "null"
                }
            },
            itemContent = { i ->
                when (val it = array[i]) {
                    is SidebarItem.NormalItem ->
                        FirstLayerItem(
                            it == firstLayer.selectedItem,
                            it,
                            onClick = onSelectItem,
                        )

                    is SidebarItem.SectionItem ->
                        FirstLayerSection(it.sidebarTitle, i == 0)

                    else ->
                        Spacer(Modifier.height(8.dp)
                            .fillMaxWidth()
                            .background(colorResource(ColorRes.cms_color_black_5)))
                }
            }
        )

        // An untinted 8dp spacer after the last entry leaves a gap at the end of the list.
        item {
            Spacer(Modifier.height(8.dp).fillMaxWidth())
        }
    }
    // Called after the list so it reads the same listState that the LazyColumn scrolls.
    LaunchEffectStateRecord(listState, onCollectFirstVisibleStatus)
}
