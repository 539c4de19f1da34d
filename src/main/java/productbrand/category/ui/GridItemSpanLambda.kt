/*
 * Adapts a span provider that needs the item into a lazy grid's index-only span callback. It finds
 * the item by looking up the index in items.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda(
    val spanProvider: LazyGridItemSpanScope.(Int, Any?) -> GridItemSpan,
    val items: List<Any?>
): Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override operator fun invoke(
        span: LazyGridItemSpanScope, index: Int
    ): GridItemSpan {
        return spanProvider(span, index, items[index])
    }
}
