/*
 * Fills a lazy row with one item per entry in items, with no item keys. ListItemLambda2 works out
 * each item's content type from the items. Each item is drawn by LazyRowItemContent, which gets
 * the items, the item composable, the box constraints scope and the shared selected-index state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LazyRowContent(
    private val items: List<Any>,
    private val itemContent: @Composable (Int, Any) -> Unit,
    private val scope: BoxWithConstraintsScope,
    private val selectedIndex: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val content = LazyRowItemContent(items, itemContent, scope, items, selectedIndex)
        listScope.items(
            count = items.size,
            key = null,
            contentType = ListItemLambda2(items),
            itemContent = content,
        )
    }
}
