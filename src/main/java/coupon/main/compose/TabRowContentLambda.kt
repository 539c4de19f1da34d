package coupon.main.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.dpToSp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The coupon centre's tabs (CouponMainTab's TabRow content): one tab per page with its styled title
 * ([tabAnnotatedText] of the page and the current page); a tap scrolls the pager to that page, and
 * each title's measured width goes to [indicatorWidths], which the indicator reads.
 */
@Composable
fun TabRowContentLambda(
    pageCount: Int,
    pagerState: PagerState,
    scope: CoroutineScope,
    tabAnnotatedText: @Composable (Int, Int) -> AnnotatedString,
    context: Context,
    indicatorWidths: SnapshotStateList<Dp>,
) {
    val density = LocalDensity.current
    for (index in 0 until pageCount) {
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
            text = {
                Text(
                    text = tabAnnotatedText(index, pagerState.currentPage),
                    fontSize = 15.dp.dpToSp(),
                    onTextLayout = { layout ->
                        if (index < indicatorWidths.size) {
                            indicatorWidths[index] = with(density) { layout.size.width.toDp() }
                        }
                    },
                )
            },
        )
    }
}
