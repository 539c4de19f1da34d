package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.State
import app.miredor.ProductCardEntity

/**
 * In grid mode each product card takes one cell; the other layouts span the whole row.
 */
internal class IndexedGridSpan(
    private val state: State<LayoutMode>,
) : Function3<LazyGridItemSpanScope, Int, ProductCardEntity, GridItemSpan> {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        item: ProductCardEntity,
    ): GridItemSpan = if (state.value != LayoutMode.Grid) {
        // Big and List are both non-grid modes, so each card fills the full line (maxLineSpan) and
        // gets its own row.
        GridItemSpan(scope.maxLineSpan)
    } else {
        // Grid mode gives each card a single cell, so the grid's column count decides how many
        // cards share a row.
        GridItemSpan(1)
    }
}
