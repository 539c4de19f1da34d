/*
 * Turns a page index into a coroutine that jumps the pager to that page without animation.
 */
package jalrirel.component

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageLauncher(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // The call returns at once, and the scroll runs later in the given scope.
        scope.launch { pagerState.scrollToPage(page) }
    }
}
