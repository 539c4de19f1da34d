/*
 * Makes each item take the full line of the grid; a grid with maxLineSpan 3 gives a span of 3.
 */
package app.navigation.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val WholeRowSpanProvider: (LazyGridItemSpanScope) -> GridItemSpan =
    {
        GridItemSpan(it.maxLineSpan)
    }
