/*
 * Positions and sizes a tab indicator that follows a horizontal pager. rememberTabIndicatorWidths
 * keeps one width per tab in a snapshot list, which callers fill in; writing to it recomposes
 * whoever reads it. tabIndicatorOffset reads those widths together with the tab positions and the
 * pager state. It centers the indicator under the current tab and moves its position and width
 * toward the next tab as the page scrolls.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * remember has no key, so count is read only on first composition and later changes do not resize
 * the list.
 */
@Composable
fun rememberTabIndicatorWidths(count: Int): SnapshotStateList<Dp> {

    // Use a snapshot state list to store the tab indicator widths
    return remember {
        mutableStateListOf<Dp>().apply {
            repeat(count) {
                // A zero width makes the indicator invisible until the caller stores a real width.
                add(0.dp) // Initialize with zeros
            }
        }
    }
}

/**
 * Requires currentPage, and any next page that has a tab, to be valid indices into both
 * tabPositions and indicatorWidths.
 */
fun Modifier.Companion.tabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    indicatorWidths: SnapshotStateList<Dp>
): Modifier {

    val currentTabPosition = tabPositions[pagerState.currentPage]

    // Page the pager is moving towards
    val nextPage = if (pagerState.targetPage == pagerState.currentPage) {
        // A negative offset fraction means scrolling back, toward the previous page; at exactly 0
        // the next page is chosen.
        if (pagerState.currentPageOffsetFraction < 0)
            pagerState.currentPage - 1
        else
            pagerState.currentPage + 1
    } else {
        pagerState.targetPage
    }
    // Null before the first tab or after the last one, which skips interpolation at the ends.
    val nextTabPosition = tabPositions.getOrNull(nextPage)

    var indicatorSize = indicatorWidths[pagerState.currentPage]
    // Center the indicator within the current tab
    var xPosition = (currentTabPosition.right + currentTabPosition.left - indicatorSize) / 2

    if (nextTabPosition != null) {
        // calculate the interpolation fraction between the tabs
        val progressFraction = abs(pagerState.currentPageOffsetFraction)
        val nextIndicatorSize = indicatorWidths[nextPage]
        // Next tab 200–300dp with a 60dp width gives 220dp; at fraction 0.25 the result is
        // 130+0.25·90 = 152.5dp.
        xPosition = lerp(
            xPosition,
            (nextTabPosition.right + nextTabPosition.left - nextIndicatorSize) / 2,
            progressFraction
        )
        // Width 40→60 at 0.25 gives 45dp; abs keeps the width from going negative.
        indicatorSize = abs(lerp(indicatorSize, nextIndicatorSize, progressFraction).value).dp
    }

    // The modifier spans the full width, pins content to the bottom-left, then shifts it right by
    // xPosition.
    return fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = xPosition)
        .width(indicatorSize)

}
