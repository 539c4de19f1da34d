package jalrirel.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal class PageVisibilityCondition(
    private val pagerState: PagerState,
    private val page: Int,
    private val isFrozenState: State<Boolean>,
) : () -> Boolean {

    // True when this page is not the current one, or the flag state is set
    override fun invoke(): Boolean {
        // Meant for derivedStateOf, so readers update when either the current page or the flag
        // changes.
        return pagerState.currentPage != page || isFrozenState.value == true
    }
}
