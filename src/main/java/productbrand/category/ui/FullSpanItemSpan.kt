/*
 * Span callback for promotion data that ignores the data and always spans the full row through
 * maxLineSpan. It fits SpanIndexMapper's span factory parameter.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import brand.BrandPromotionData

internal class FullSpanItemSpan : Function2<LazyGridItemSpanScope, BrandPromotionData, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope, data: BrandPromotionData): GridItemSpan =
        GridItemSpan(scope.maxLineSpan)

    companion object {
        val INSTANCE = FullSpanItemSpan()
    }
}
