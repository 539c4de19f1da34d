package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import collapsing.CollapsingStickyTabBar
import collapsing.fullSpanItem
import resources.R
import sort.SalePageSortMode
import tabbar.CategoryInfo
import tabbar.FilterInfo
import tabbar.SortInfo
import viewcollection.rememberViewCollection
import app.brand.salepage.BrandTelreMexViewModel

val brandDescriptionHeight = 90.dp
val topBarHeight = 56.dp

@Composable
fun ProductBrandPageView(
    brandId: String,
    viewModel: BrandTelreMexViewModel,
    handleClickMenuItem: () -> Unit,
    shareProductBrand: () -> Unit,
    onTelreMexChange: () -> Unit,
) {
    // Collapses the description area to 0.dp when the brand has no description, so the header
    // takes no extra space.
    val brandDescriptionPadding = remember {
        derivedStateOf {
            if (viewModel.brandInfo.value.description.isEmpty()) {
                0.dp
            } else {
                brandDescriptionHeight
            }
        }
    }
    val filterInfo = FilterInfo(
        { viewModel.filterHelper.isFilterSelected.value },
        {
            val filterHelper = viewModel.filterHelper
            val filterState = filterHelper.filterState
            // The brand's own tag is not counted as a user selection
            filterState.value.filter.selectedCount() -
                filterState.value.filter.selectedItemTags.filter { it.id == filterHelper.brandTag.id }.size
        },
        { filter ->
            val filterHelper = viewModel.filterHelper
            val filterState = filterHelper.filterState
            val currentState = filterState.value
            val brandTag = filterHelper.brandTag
            // The brand's own tag always stays selected
            val newFilter = if (!filter.selectedItemTags.contains(brandTag)) {
                val tags = filter.selectedItemTags.toMutableList()
                tags.add(brandTag)
                filter.copy(selectedItemTags = tags)
            } else {
                filter
            }
            filterState.value = currentState.copy(filter = newFilter)
            // Clearing loaded pages before refresh makes paging start over under the new filter
            // instead of skipping pages loaded under the old one.
            viewModel.loadedPages = emptySet()
            viewModel.refresh()
        },
        {
            val filterHelper = viewModel.filterHelper
            val filterState = filterHelper.filterState
            val currentState = filterState.value
            val groupList = filterState.value.groupList
            // Drops the brand's own group from the options shown to the user, so the
            // always-selected brand tag can't be toggled off in the filter UI.
            val groups = filterState.value.groupList.groups.filter { it.id != filterHelper.brandTag.id }
            currentState.copy(groupList = groupList.copy(groups = groups))
        },
        { viewModel.fetchFilterOptions() },
    )
    val categoryInfo = CategoryInfo(
        { index ->
            val selectedCategoryIndex = viewModel.selectedCategoryIndex
            // Selecting the already active category does nothing, which avoids a redundant
            // refresh.
            if (selectedCategoryIndex.value != index) {
                selectedCategoryIndex.value = index
                viewModel.refresh()
            }
        },
        viewModel.selectedCategoryIndex,
        viewModel.categoryState,
    )
    val sortInfo = SortInfo(
        viewModel.sortMode,
        { sortMode ->
            (sortMode as? SalePageSortMode)?.let {
                val currentSortMode = viewModel.sortMode
                if (currentSortMode.value != it) {
                    currentSortMode.value = it
                    viewModel.refresh()
                }
            }
        },
        {
            viewModel.onSortClick()
            // Returning true marks the click as handled.
            true
        },
    )
    Box {
        // Fires onTelreMexChange each time the list value changes, including the first
        // composition.
        LaunchedEffect(viewModel.telreMex.value) {
            onTelreMexChange()
        }
        val viewCollection = rememberViewCollection(viewModel.totalCount)
        CollapsingProductBrandView(
            Modifier
                .statusBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.bottom_navigation_view_height))
                .fillMaxSize(),
            brandDescriptionPadding,
            topBarHeight,
            { collapsingFactor ->
                ProductBrandHeader(
                    viewModel.brandInfo,
                    brandDescriptionHeight,
                    topBarHeight,
                    collapsingFactor,
                    handleClickMenuItem,
                    shareProductBrand,
                )
            },
            { collapsingFactor, gridState, scrollingVolume ->
                ProductBrandTabBarStickyHeader(
                    brandId,
                    scrollingVolume,
                    { viewModel.onTabBarClick() },
                    gridState,
                    collapsingFactor,
                    viewModel.telreMex,
                    filterInfo,
                    categoryInfo,
                    sortInfo,
                )
            },
            { gridState ->
                SalePageLoadMoreEffect(gridState) { viewModel.loadMore() }
            },
        ) { columnHeight ->
            val headerItems = viewModel.headerItems.value
            // contentType by class lets the grid reuse compositions between header items of the
            // same kind.
            items(
                headerItems,
                span = { GridItemSpan(maxLineSpan) },
                contentType = { it::class },
            ) { item ->
                ProductBrandHeaderItem(item, brandId)
            }
            fullSpanItem {
                ProductBrandTabBar(brandId, filterInfo, sortInfo, categoryInfo, viewModel.telreMex)
            }
            val isBrandInvalid = { viewModel.isBrandInvalid() }
            val telreMex = viewModel.telreMex
            val loadingStatus = viewModel.loadingStatus
            val viewType = viewModel.viewType
            if (telreMex.value.isNotEmpty()) {
                val salePages = telreMex.value
                items(
                    salePages,
                    key = { it.id },
                    span = { GridItemSpan(if (viewType.value == TelreMexViewType.Grid) 1 else maxLineSpan) },
                ) { salePage ->
                    SalePageItem(salePage, viewType, viewCollection)
                }
            } else if (loadingStatus.value == LoadingStatus.Done) {
                fullSpanItem {
                    TelreMexEmptyView(isBrandInvalid, columnHeight)
                }
            }
            // All sale pages are loaded
            if (telreMex.value.isNotEmpty() && telreMex.value.size == viewModel.totalCount.value) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    TelreMexFooter()
                }
            }
        }
    }
}

@Composable
fun ProductBrandTabBarStickyHeader(
    brandId: String,
    scrollingVolume: State<Float>,
    onTabBarClick: () -> Unit,
    gridState: LazyGridState,
    collapsingFactor: State<Float>,
    telreMex: State<List<*>>,
    filterInfo: FilterInfo,
    categoryInfo: CategoryInfo,
    sortInfo: SortInfo,
) {
    // Keys include collapsingFactor.value, so the derived state is rebuilt on every collapse
    // change; the tab bar shows only when the header is fully collapsed (factor 1) and there is at
    // least one sale page.
    val isTabBarVisible = remember(collapsingFactor.value, telreMex) {
        derivedStateOf {
            collapsingFactor.value >= 1f && telreMex.value.isNotEmpty()
        }
    }
    Box(
        Modifier
            .statusBarsPadding()
            .padding(top = topBarHeight),
    ) {
        val tabBarHeightPx = with(LocalDensity.current) {
            dimensionResource(R.dimen.salepage_list_tabbar_height).toPx()
        }
        // The lambda is remembered per pixel value so CollapsingStickyTabBar gets the same
        // instance across recompositions until the density or dimension changes.
        val tabBarHeight = remember(tabBarHeightPx) { { tabBarHeightPx } }
        CollapsingStickyTabBar(
            scrollingVolume = scrollingVolume,
            tabBarHeight = tabBarHeight,
            onClick = onTabBarClick,
            gridState = gridState,
            isVisible = isTabBarVisible,
        ) {
            ProductBrandTabBar(brandId, filterInfo, sortInfo, categoryInfo, telreMex)
        }
    }
}

@Composable
fun SalePageLoadMoreEffect(
    gridState: LazyGridState,
    onLoadMore: () -> Unit,
) {
    // Keyed on the first visible index, so a new derived state is created on each scroll step; the
    // trigger is true once the first item has scrolled off.
    val louMoreTrigger = remember(gridState.firstVisibleItemIndex) {
        derivedStateOf {
            gridState.firstVisibleItemIndex > 0
        }
    }
    // Runs only when the trigger flips; loadMore is called on the false-to-true change, not on
    // every further scroll while it stays true.
    LaunchedEffect(louMoreTrigger.value) {
        if (louMoreTrigger.value) {
            onLoadMore()
        }
    }
}
