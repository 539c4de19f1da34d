/*
 * Renders one row of a lazy list of stored-value cards, marks the row selected when its index
 * matches, and reports clicks by index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class VerifyItemsIndexedLambda(
    private val items: List<StoredValueCardDataItem>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null selectedIndex leaves every row unselected.
        ReplayComposable(
            items[index],
            selectedIndex != null && index == selectedIndex
        ) { onItemClick(index) }
    }
}
