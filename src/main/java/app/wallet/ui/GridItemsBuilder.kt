/*
 * Fills a lazy grid with one cell for each entry in toolItems, each drawn by GridItemContent with
 * the shared click callback.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garravio.sdk.wallet.toolItems

class GridItemsBuilder(private val content: (ToolDataItem) -> Unit) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val items = toolItems
        // No keys are given, so cells are identified by position.
        scope.items(
            count = items.size,
            key = null,
            contentType = GridItemType(GridItemKeys, items)
        ) {
            with(GridItemContent(items, content)) { Content(it) }
        }
    }
}
