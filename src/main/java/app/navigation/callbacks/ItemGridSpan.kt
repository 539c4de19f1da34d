/*
 * Picks each item's grid span from its column count and type.
 */
package app.navigation.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import sidebarmodel.NavigationItem
import sidebarmodel.NavigationItemType

internal val ItemGridSpan: (LazyGridItemSpanScope, NavigationItem) -> GridItemSpan =
    { scope, item ->
        if (item.columns > 2) {
            if (item.type == NavigationItemType.Text) {
                GridItemSpan(scope.maxLineSpan)
            } else {
                GridItemSpan(1)
            }
        } else {
            GridItemSpan(scope.maxLineSpan)
        }
    }
