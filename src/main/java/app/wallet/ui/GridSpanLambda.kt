/*
 * Span lambda for lazy grids that makes an item take maxLineSpan, so it fills the whole line.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object GridSpanLambda : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(span: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(span.maxLineSpan)
}
