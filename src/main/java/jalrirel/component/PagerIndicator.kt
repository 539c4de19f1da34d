/*
 * Draws one dot per pager page in a horizontally scrolling row and gives the current page's dot
 * the active color. A derived state follows the pager's current page. Each change of that page
 * starts an animated scroll that keeps its dot centered in the row's viewport. Dots can be clicked
 * only when a callback is given, and a click reports the dot's page index.
 */
package jalrirel.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    size: Dp = 8.dp,
    shape: Shape = CircleShape,
    spacing: Dp = 10.dp,
    activeColor: Color = Color(0xFF4B4E5B),
    inactiveColor: Color = Color(0xFFD8D9D8),
    onPageClick: ((Int) -> Unit)? = null,
) {
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    // The dot size is needed in pixels because the viewport width and the scroll offset are pixel
    // values.
    val sizePx = with(density) { size.toPx() }

    // Readers, including the effect key below, react only when the page number itself changes.
    val currentIndex by remember {
        derivedStateOf { pagerState.currentPage }
    }

    // Keyed on the page, so a new page cancels any running scroll and starts a fresh one.
    LaunchedEffect(currentIndex) {
        val viewportSize =
            lazyListState.layoutInfo
                .viewportSize

        // Negative offset that places the current dot in the middle of the row
        val expectLeftItemCount =
            (sizePx / 2 - viewportSize.width / 2)

        // With a 300 px viewport and 24 px dots the offset is 12 - 150 = -138. The dot then starts
        // 138 px in, and its center sits at 150 px; toInt drops any fraction.
        lazyListState.animateScrollToItem(
            index = currentIndex,
            scrollOffset = expectLeftItemCount.toInt(),
        )
    }

    // Vertical padding equals the spacing, so with the defaults the row is 8 + 2 × 10 = 28 dp
    // tall.
    LazyRow(
        state = lazyListState,
        modifier = modifier,
        contentPadding =
            PaddingValues(
                vertical = spacing,
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // There is one dot per page, and the count is read from the pager on each composition.
        items(pagerState.pageCount) { index ->

            val isSelected = currentIndex == index
            // The clip comes first, so the background and any click ripple stay inside the shape.
            Box(
                modifier =
                    Modifier
                        .clip(shape)
                        .size(size)
                        .background(
                            color =
                                if (isSelected) {
                                    activeColor
                                } else {
                                    inactiveColor
                                },
                            shape = shape,
                        ).then(
                            if (onPageClick != null) {
                                // Each dot captures its own index, so a click reports that dot's
                                // page; this code does not move the pager itself.
                                Modifier.clickable { onPageClick(index) }
                            } else {
                                Modifier
                            },
                        ),
            )
        }
    }
}
