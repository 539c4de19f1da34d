/*
 * Builds the content of one grid cell by showing an ads banner for the list entry at the cell's
 * index.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import brand.BrandPromotionData
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// Grid item content
class LazyGridItemLambda(
    val items: List<BrandPromotionData>,
    val category: String
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * Only the index is used. The scope, composer and changed flags are ignored.
     */
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must be within items, or the lookup throws.
        ProductBrandAdsBanner(category, items[index])
    }
}
