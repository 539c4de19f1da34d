/*
 * Renders one tool grid cell by index, combining the tool's icon, localized title and click action
 * into a composable.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

class GridItemContent(
    private val items: List<ToolDataItem>,
    private val itemContent: (ToolDataItem) -> Unit
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val item = items[index]
        // Remembered on the callback and the item, so recompositions reuse the same click object.
        val onClick = remember(itemContent, item) { ToolItemClickAction(itemContent, item) }
        ScreenContentLambda(item.drawableInt, stringResource(item.titleId), onClick)()
    }
}
