/*
 * Scrolls a lazy list to an item using the offset read at call time. This is the same centring
 * step that CenteredLazyRow runs inline.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class ScrollToCenterEffect(
    private val listState: LazyListState,
    private val index: Int,
    private val offsetState: MutableState<Int>
) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(index, -offsetState.value)
    }
}
