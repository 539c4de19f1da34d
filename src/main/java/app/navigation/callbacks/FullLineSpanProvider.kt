/*
 * Span callback for a lazy grid that makes an item fill its whole line by returning maxLineSpan;
 * for example, a 3-column grid gives a span of 3.
 */
package app.navigation.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullLineSpanProvider : Function1<LazyGridItemSpanScope, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(currentLineSpan = scope.maxLineSpan)
}
