/*
 * Draws the row at a given index of a stored-value list; index must be inside items, and the click
 * callback is remembered so it is rebuilt only when the handler or item changes.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class LazyItemsContent(
    val items: List<StoredValueDisplay>,
    val onItemClick: (StoredValueDisplay) -> Unit
) {
    @Composable fun Content(index: Int) {
        val item = items[index]
        val onClick = remember(onItemClick, item) { { onItemClick(item) } }
        StoredValueOptionItem(item.displayString, onClick)
    }
}
