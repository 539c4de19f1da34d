/*
 * Wraps a pager scroll as a no-argument function: each call launches a coroutine in scope that
 * animates pagerState to page.
 */
package cyletix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageAction(
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
