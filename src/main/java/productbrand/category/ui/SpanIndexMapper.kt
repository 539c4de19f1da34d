/*
 * Adapts a per-item span factory to an index-based span callback by looking up items[index]. An
 * index outside the list throws.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import brand.BrandPromotionData

internal class SpanIndexMapper(
    private val spanFactory: Function2<LazyGridItemSpanScope, BrandPromotionData, GridItemSpan>,
    private val items: List<BrandPromotionData>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        spanFactory.invoke(scope, items[index])
}
