/*
 * Renders the brand tab bar for a sticky header, passing it the brand name, filter, sort and
 * category info. It also passes a visibility check that follows the current product list.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.miredor.ProductCardEntity

// Sticky header content
class StickyHeaderContentLambda(
    val brandName: String,
    val categories: BrandMenuFilterInfo,
    val rightMostPagerState: BrandMenuSortModeInfo,
    val availableCategories: BrandMenuCategoryInfo,
    val brandProducts: State<List<ProductCardEntity>>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The composer and changed flags go unused. All inputs come from the captured fields.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The visibility lambda is remembered per state object, so the same instance is reused
        // across recompositions. It reads the list only when called and reports false while the
        // list is empty.
        ProductBrandTabBar(
            brandName = brandName,
            categories = categories,
            rightMostPagerState = rightMostPagerState,
            availableCategories = availableCategories,
            isTabsVisible = remember(brandProducts) { { brandProducts.value.isNotEmpty() } }
        )
    }
}
