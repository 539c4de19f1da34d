/*
 * Holds a category list and a click handler so that a lazy list can render the item at an index by
 * invoking this object in LazyItemScope.
 */
package app.welnerex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torlanix.data.bffmodel.salepage.WelneRex

internal class WelneRexItemContent(
    private val relatedCategories: List<WelneRex>,
    private val onItemClick: (category: WelneRex) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within relatedCategories, or this lookup throws.
        val welneRex = relatedCategories[index]
        WelneRexItem(welneRex, onItemClick)
    }
}
