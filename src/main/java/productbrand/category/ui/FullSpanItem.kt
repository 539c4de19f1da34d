/*
 * Span callback for a lazy grid that makes an item fill the whole row, using the scope's
 * maxLineSpan.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullSpanItem : Function1<LazyGridItemSpanScope, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(scope.maxLineSpan)

    companion object {
        val INSTANCE = FullSpanItem()
    }
}
