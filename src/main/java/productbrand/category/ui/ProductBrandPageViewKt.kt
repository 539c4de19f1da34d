/*
 * Builds a brand page: a collapsing header with the brand image, a sticky tab bar, and a lazy grid
 * of banners, a filter/sort/category row, sale page cards, a loading placeholder and a footer.
 * ProductBrandPageView turns view model state into filter, category and sort holders made of
 * lambdas. It passes the same holders to both the sticky header and the in-grid row, so both edit
 * one shared state. Each filter, category or sort change writes the new value before calling
 * fetchTelreMexData, and a filter change also clears loadedPages first.
 * ProductBrandTabBarStickyHeader shows its tab bar only once the header is fully collapsed and the
 * list has entries.
 */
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
import resources.R
import app.salepage.ui.SalePageOrder as SalePageSortMode
import brand.BrandMenuCategoryInfo as CategoryInfo
import brand.BrandMenuFilterInfo as FilterInfo
import brand.BrandMenuSortModeInfo as SortInfo
import viewfactory.rememberComposeViewFactory as rememberViewCollection
import app.brand.salepage.BrandTelreMexViewModel

/**
 * Used both as the top padding reserved for a non-empty description and as the description height
 * given to the image view.
 */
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
    // The remember call has no key, so one derived state lives for the whole composition and
    // updates whenever brandInfo changes: an empty description gives 0.dp, any other gives 90.dp.
    val brandDescriptionPadding = remember {
        derivedStateOf {
            if (viewModel.brandInfo.value.description.isEmpty()) {
                0.dp
            } else {
                brandDescriptionHeight
            }
        }
    }
    // The five lambdas are, in order: whether the filter is open, the selected count, applying a
    // filter, the tag groups to list, and loading more tags.
    val filterInfo = FilterInfo(
        { viewModel.filterState.isFilterOpen.value },
        {
            val filterHelper = viewModel.filterState
            // Every selected tag in the brand tag's group is subtracted, not just the brand tag
            // itself: a count of 4 with one such tag shows 3.
            val filterState = filterHelper.filterState
            // The brand's own tag is not counted as a user selection
            filterState.value.selectedTelreMexFilterOption.count() -
                filterState.value.selectedTelreMexFilterOption.selectedProductTags.filter { it.groupId == filterHelper.selectedItemTag.groupId }.size
        },
        { filter ->
            val filterHelper = viewModel.filterState
            val filterState = filterHelper.filterState
            val currentState = filterState.value
            val brandTag = filterHelper.selectedItemTag
            // The brand's own tag always stays selected
            val newFilter = if (!filter.selectedProductTags.contains(brandTag)) {
                // The tags are copied into a new list before the brand tag is appended, so the
                // passed filter's list is left untouched.
                val tags = filter.selectedProductTags.toMutableList()
                tags.add(brandTag)
                filter.copy(selectedProductTags = tags)
            } else {
                filter
            }
            // The new filter is stored before loadedPages is cleared and data is fetched, so the
            // fetch starts from an empty page set and sees the new filter.
            filterState.value = currentState.copy(selectedTelreMexFilterOption = newFilter)
            viewModel.loadedPages = emptySet()
            viewModel.fetchTelreMexData()
        },
        {
            val filterHelper = viewModel.filterState
            val filterState = filterHelper.filterState
            val currentState = filterState.value
            val groupList = filterState.value.productTagGroups
            // Removes the brand tag's group from the groups the panel lists. The result is a copy,
            // and the stored filter state keeps every group.
            val groups = filterState.value.productTagGroups.groups.filter { it.groupId != filterHelper.selectedItemTag.groupId }
            currentState.copy(productTagGroups = groupList.copy(groups = groups))
        },
        { viewModel.loadMoreProductTags() },
    )
    val categoryInfo = CategoryInfo(
        { index ->
            val selectedCategoryIndex = viewModel.page
            // Picking the index that is already selected does nothing, so no second fetch is made.
            if (selectedCategoryIndex.value != index) {
                selectedCategoryIndex.value = index
                viewModel.fetchTelreMexData()
            }
        },
        viewModel.page,
        viewModel.paymentInfo,
    )
    val sortInfo = SortInfo(
        viewModel.sortOption,
        { sortMode ->
            (sortMode as? SalePageSortMode)?.let {
                // The safe cast drops any mode that is not a SalePageSortMode. An unchanged mode
                // also skips the fetch.
                val currentSortMode = viewModel.sortOption
                if (currentSortMode.value != it) {
                    currentSortMode.value = it
                    viewModel.fetchTelreMexData()
                }
            }
        },
        {
            // This lambda always returns true after delegating to onSortClick.
            viewModel.onSortClick()
            true
        },
    )
    Box {
        // Fires onTelreMexChange each time the list value changes, including the first
        // composition.
        LaunchedEffect(viewModel.telreMex.value) {
            onTelreMexChange()
        }
        // One remembered view factory is shared by every product card in the grid.
        val viewCollection = rememberViewCollection()
        CollapsingProductBrandView(
            Modifier
                .statusBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.bottom_navigation_view_height))
                .fillMaxSize(),
            brandDescriptionPadding,
            topBarHeight,
            { collapsingFactor ->
                ProductBrandImageView(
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
            val headerItems = viewModel.tagList.value
            // Each banner spans the whole row. Giving the content type as the item's class lets
            // the grid reuse compositions between banners of the same class.
            items(
                headerItems,
                span = { GridItemSpan(maxLineSpan) },
                contentType = { it::class },
            ) { item ->
                ProductBrandAdsBanner(brandId, item)
            }
            item(span = FullSpanItem.INSTANCE) {
                FillWidthItemContent(brandId, filterInfo, sortInfo, categoryInfo, viewModel)
            }
            val isBrandInvalid = IsKeywordEmptyCheck(viewModel)
            val telreMex = viewModel.telreMex
            val loadingStatus = viewModel.loadState
            val viewType = viewModel.layoutType
            // Cards are shown whenever the list has entries. Otherwise the placeholder appears
            // only while loading, and in any other state nothing is added. Keys come from
            // salePageId, so LazyGrid requires those ids to be unique. Grid layout gives each card
            // one column, and any other layout gives it the full row.
            if (telreMex.value.isNotEmpty()) {
                val salePages = telreMex.value
                items(
                    salePages.size,
                    key = { salePages[it].salePageId },
                    span = { GridItemSpan(if (viewType.value == LayoutMode.Grid) 1 else maxLineSpan) },
                ) { index ->
                    ProductCardGridItem(salePages, viewType, viewCollection)(this, index)
                }
            } else if (loadingStatus.value == PageState.Loading) {
                // The placeholder gets the current column height so it can size itself to the
                // visible area.
                item(span = FullSpanItem.INSTANCE) {
                    TelreMexContent(isBrandInvalid, columnHeight.value)
                }
            }
            // All sale pages are loaded
            if (telreMex.value.isNotEmpty() && telreMex.value.size == viewModel.maxItemCount.value) {
                // Added only when the loaded count equals maxItemCount, for example 40 of 40.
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
    // Keyed on collapsingFactor.value, so a new derived state is built each time the factor
    // changes. The tab bar is visible only when the factor has reached 1f and the list is
    // non-empty.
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
        // Converts the dimension resource from dp to pixels with the current density.
        val tabBarHeightPx = with(LocalDensity.current) {
            dimensionResource(R.dimen.salepage_list_tabbar_height).toPx()
        }
        // The lambda is remembered per pixel value, so the tab bar gets the same provider until
        // the density or the dimension changes.
        val tabBarHeight = remember(tabBarHeightPx) { { tabBarHeightPx } }
        CollapsingStickyTabBar(
            scrollingVolume = scrollingVolume,
            tabBarHeight = tabBarHeight,
            onClick = onTabBarClick,
            gridState = gridState,
            isVisible = isTabBarVisible,
        ) {
            // The trailing lambda tells the tab bar whether any sale pages are loaded.
            ProductBrandTabBar(brandId, filterInfo, sortInfo, categoryInfo) { telreMex.value.isNotEmpty() }
        }
    }
}

