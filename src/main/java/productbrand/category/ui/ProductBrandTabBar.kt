package productbrand.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.categorytree.CategoryTreeItem
import app.holder.CategoryListViewModel
import app.navigation3.SortOption
import app.resource.StringResources
import app.salepage.ui.SalePageOrder
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import coil.compose.AsyncImage
import colors.ThemeColors

private val brandCardHeight = 40.dp

/** The room the brand page's header takes over its grid: the top bar and the brand's description area ([headerSpacerItem]). */
val HeaderHeight = topBarHeight + brandDescriptionHeight

/** The room of the tab bar that sticks under the collapsed header ([headerSpacerItem]). */
val StickyHeaderHeight = 48.dp

/**
 * The brand page's tab bar, in its grid under the ads and stuck under the collapsed header: the category tree sheet ([ProductBrandBlock]), the order sheet
 * ([ContentWrapper]) and the filter sheet ([FilterBlockWrapper]) over the brand [brandId]'s list; each
 * label is dimmed while the list shows nothing ([hasItems]).
 */
@Composable
internal fun ProductBrandTabBar(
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
