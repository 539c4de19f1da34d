package productbrand.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import app.brand.salepage.BrandTelreMexViewModel
import app.resources.CmsDimens
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.resource.StringResources
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import androidx.lifecycle.ViewModelProvider
import app.categorytree.CategoryTreeItem
import app.holder.CategoryListViewModel
import app.salepage.ui.SalePageOrder
import app.navigation3.SortOption
import app.search.viewmodel.CategoryData
import coil.compose.AsyncImage
import colors.ThemeColors
import viewfactory.rememberComposeViewFactory

/** The brand image's height below the top bar while the header is expanded. */
private val brandImageHeight = 160.dp
private val brandTopBarHeight = 56.dp
private val brandCardHeight = 40.dp

/**
 * The brand page (BrandTelreMexActivity): the brand's collapsing header ([ProductBrandImageView]:
 * image, menu and share buttons, the brand's logo and name) over its ad banners and product cards in a
 * two-column grid (a full line each in the list and big layouts), the next page loaded near the end
 * ([SalePageLoadMoreEffect], [LoadMoreAction]) and [TelreMexContent] (the empty view) when a finished
 * load found none. A row under the ads opens the category tree sheet ([CategoryTreeOpener]), the order sheet ([OrderSheetOpener])
 * and the filter sheet ([FilterSheetOpener]). A tap on the header's picture asks [handleClickTitleAction] (reload when nothing has come);
 * each new list asks [refreshMenuAction] to bring the cards' cart and favourite states up to date;
 * the share button asks [shareProductBrand].
 */
@Composable
fun ProductBrandPageView(
    brandId: String,
    brandSalePageViewModel: BrandTelreMexViewModel,
    onClickMenuItem: () -> Unit,
    handleClickTitleAction: () -> Unit,
    refreshMenuAction: () -> Unit,
    shareProductBrand: () -> Unit,
) {
    val viewModel = brandSalePageViewModel
    LaunchedEffect(viewModel.telreMex.value) {
        refreshMenuAction()
    }
    val gridState = rememberLazyGridState()
    val expandedOffsetPx = with(LocalDensity.current) { brandImageHeight.toPx() }
    // 0 while the header shows in full, 1 once the grid has scrolled the image away.
    val collapsingFactor = remember(gridState) {
        derivedStateOf {
            if (gridState.firstVisibleItemIndex > 0) 1f
            else (gridState.firstVisibleItemScrollOffset / expandedOffsetPx).coerceIn(0f, 1f)
        }
    }
    SalePageLoadMoreEffect(gridState, LoadMoreAction(viewModel))
    val cardFactory = rememberComposeViewFactory()
    val containerHeight = remember { mutableStateOf(0) }
    val topOffset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Box(Modifier.fillMaxSize().padding(bottom = dimensionResource(CmsDimens.bottom_navigation_view_height))) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            modifier = Modifier.fillMaxSize().onGloballyPositioned { containerHeight.value = it.size.height },
        ) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(
                    Modifier.fillMaxWidth()
                        .height(topOffset + brandTopBarHeight + brandImageHeight)
                        .clickable(onClick = handleClickTitleAction)
                )
            }
            items(viewModel.tagList.value, span = { GridItemSpan(maxLineSpan) }, contentType = AdsKeyProvider.INSTANCE) { ad ->
                ProductBrandAdsBanner(brandId, ad)
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                FillWidthItemContent(brandId, brandFilterInfo(viewModel), brandSortInfo(viewModel), brandCategoryInfo(viewModel), viewModel)
            }
            val cards = viewModel.telreMex.value
            val layoutMode = viewModel.layoutType
            items(
                count = cards.size,
                key = { cards[it].salePageId },
                span = { GridItemSpan(if (layoutMode.value == LayoutMode.Grid) 1 else maxLineSpan) },
            ) { index ->
                ProductCardGridItem(cards, layoutMode, cardFactory).invoke(this, index)
            }
            if (!HasItemsCheck(viewModel)() && viewModel.loadState.value == PageState.Loading) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    TelreMexContent(IsKeywordEmptyCheck(viewModel), containerHeight.value)
                }
            }
        }
        ProductBrandImageView(
            viewModel.headerInfo,
            brandImageHeight,
            brandTopBarHeight,
            collapsingFactor,
            onClickMenuItem,
            shareProductBrand,
        )
    }
}

/**
 * The row under the brand's ads: the category tree sheet ([ProductBrandBlock]), the order sheet
 * ([ContentWrapper]) and the filter sheet ([FilterBlockWrapper]) over the brand [brandId]'s list; each
 * label is dimmed while the list shows nothing ([hasItems]).
 */
@Composable
internal fun ProductBrandHeader(
    brandId: String,
    filterInfo: BrandMenuFilterInfo,
    sortInfo: BrandMenuSortModeInfo,
    categoryInfo: BrandMenuCategoryInfo,
    hasItems: () -> Boolean,
) {
    val activity = LocalContext.current as AppCompatActivity
    Row(Modifier.fillMaxWidth()) {
        Box(Modifier.weight(1f)) { ProductBrandBlock(categoryInfo, hasItems(), CategoryTreeItemClickHandler(activity, brandId)) }
        Box(Modifier.weight(1f)) {
            ContentWrapper({ sortInfo.currentSortMode.value ?: SalePageOrder.DEFAULT }, sortInfo.isCuratorable, { !hasItems() }, ItemClickInvoker(sortInfo))
        }
        Box(Modifier.weight(1f)) { FilterBlockWrapper(brandId, filterInfo, categoryInfo.currentCategoryId.value, { !hasItems() }) }
    }
}

/** The category label: the picked category's name (or the plain title); a tap opens the category tree sheet. */
@Composable
internal fun ProductBrandContent(categoryInfo: BrandMenuCategoryInfo, hasItems: Boolean, onCategorySelected: (CategoryTreeItem) -> Unit) {
    val activity = LocalContext.current as AppCompatActivity
    val openCategories = CategoryTreeOpener(activity, onCategorySelected, categoryInfo)
    Text(
        text = categoryInfo.currentCategoryData.value.categories.findCategory(categoryInfo.currentCategoryId.value)?.name
            ?: stringResource(StringResources.sale_category_title),
        modifier = Modifier.fillMaxWidth().clickable { offerCategories(activity, categoryInfo); openCategories() }.padding(16.dp),
        color = menuLabelColor(!hasItems),
    )
}

/** The order label: the current order's name; a tap opens the order sheet, whose pick goes to [onItemClick]. */
@Composable
internal fun ContentBlock(order: () -> SalePageOrder, isCuratorable: () -> Boolean, isEmpty: () -> Boolean, onItemClick: (SortOption) -> Unit) {
    val activity = LocalContext.current as AppCompatActivity
    Text(
        text = stringResource(order().resourceId),
        modifier = Modifier.fillMaxWidth().clickable(onClick = OrderSheetOpener(isCuratorable, activity, order(), onItemClick)).padding(16.dp),
        color = menuLabelColor(isEmpty()),
    )
}

/** The filter label; a tap opens the brand [brandId]'s filter sheet within the category [categoryId]. */
@Composable
internal fun FilterBlock(brandId: String, filterInfo: BrandMenuFilterInfo, categoryId: Int, isEmpty: () -> Boolean) {
    val activity = LocalContext.current as AppCompatActivity
    Text(
        text = stringResource(StringResources.search_filter),
        modifier = Modifier.fillMaxWidth().clickable(onClick = FilterSheetOpener(brandId, categoryId, filterInfo, activity)).padding(16.dp),
        color = menuLabelColor(isEmpty()),
    )
}

private fun menuLabelColor(isEmpty: Boolean) = if (isEmpty) Color.Gray else Color.Unspecified

/** The brand page's category: the list's category ([BrandTelreMexViewModel.page]); a picked one loads the list again. */
private fun brandCategoryInfo(viewModel: BrandTelreMexViewModel) = BrandMenuCategoryInfo(
    selectCategory = { id ->
        viewModel.page.value = id
        viewModel.fetchTelreMexData()
    },
    currentCategoryId = viewModel.page,
    currentCategoryData = derivedStateOf { viewModel.paymentInfo.value ?: CategoryData(emptyList(), 0) },
)

/** The brand page's order ([BrandTelreMexViewModel.sortOption]); a picked one loads the list again. */
private fun brandSortInfo(viewModel: BrandTelreMexViewModel) = BrandMenuSortModeInfo(
    currentSortMode = viewModel.sortOption,
    selectedMode = { option ->
        viewModel.sortOption.value = option as? SalePageOrder
        viewModel.fetchTelreMexData()
    },
    isCuratorable = { true },
)

/**
 * The categories the category tree sheet offers (it reads them from the activity's [CategoryListViewModel]): the
 * brand's categories and, after them, the whole list (id 0), as the search result's category filter offers them.
 */
private fun offerCategories(activity: AppCompatActivity, categoryInfo: BrandMenuCategoryInfo) {
    val data = categoryInfo.currentCategoryData.value
    ViewModelProvider(activity)[CategoryListViewModel::class.java].categories.value =
        data.categories + CategoryTreeItem(0, activity.getString(resource.StringResources.search_filter_category_all), data.totalSize, emptyList())
}

private fun List<CategoryTreeItem>.findCategory(id: Int): CategoryTreeItem? =
    firstNotNullOfOrNull { if (it.categoryId == id) it else it.childList.findCategory(id) }

/**
 * The brand page's filter: the list's filter state ([BrandTelreMexViewModel.filterState]), whose
 * brand tag stays selected whatever the sheet clears; a confirmed choice loads the list again.
 */
private fun brandFilterInfo(viewModel: BrandTelreMexViewModel): BrandMenuFilterInfo {
    val holder = viewModel.filterState
    return BrandMenuFilterInfo(
        isFilterEnable = { true },
        filterSelectedCount = { holder.filterState.value.selectedTelreMexFilterOption.selectedProductTags.count { it != holder.selectedItemTag } },
        onFilterSelected = { option ->
            val tags = option.selectedProductTags.let { if (holder.selectedItemTag in it) it else it + holder.selectedItemTag }
            holder.filterState.value = holder.filterState.value.copy(selectedTelreMexFilterOption = option.copy(selectedProductTags = tags))
            viewModel.fetchTelreMexData()
        },
        telreMexFilterInfo = { holder.filterState.value },
        loadMoreFilterTag = { viewModel.loadMoreProductTags() },
    )
}

/**
 * The brand's logo and name: at the foot of the brand image while the header is expanded, moving up
 * into the top bar between its buttons as it collapses; white over the image, the bar's icon colour
 * on the bar.
 */
@Composable
fun BoxScope.brandCard(
    imageUrl: String,
    text: String,
    expandedHeightOffset: Dp,
    toolbarHeight: Dp,
    collapsingFactor: State<Float>,
    isImageAvailable: Boolean,
) {
    val topOffset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val factor = collapsingFactor.value
    val top = topOffset + lerp(toolbarHeight + expandedHeightOffset - brandCardHeight - 8.dp, (toolbarHeight - brandCardHeight) / 2, factor)
    val textColor = if (isImageAvailable && factor < 1f) Color.White else ThemeColors.iconTint
    Row(
        modifier = Modifier.align(Alignment.TopStart).padding(top = top, start = lerp(16.dp, 56.dp, factor), end = 56.dp).height(brandCardHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (imageUrl.isNotEmpty()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "brandLogo",
                modifier = Modifier.size(brandCardHeight).clip(CircleShape),
            )
            Spacer(Modifier.size(8.dp))
        }
        Text(
            text = text,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
