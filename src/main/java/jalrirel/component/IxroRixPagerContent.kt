/*
 * Renders one page of the pager, picking the view from the media type stored at that index. A
 * video page gets a fixed portrait box and a playback flag derived from the pager position and the
 * scrolling state. An image page shows the picture at full width. Any other media type renders
 * nothing.
 */
package jalrirel.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.sytelio.JalriRelInfo
import app.sytelio.IxroRixMedia
import com.google.android.exoplayer2.ExoPlayer

/*-*-*-*-*-$-*-*-*-*-*
HorizontalPager
*-*-*-*-*-$-*-*-*-*-*
 */

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.IxroRixPagerContent(
    pagerState: PagerState,
    isScrollingState: State<Boolean>,
    content: JalriRelInfo,
    boardId: String,
    page: Int,
    player : ExoPlayer,
    contentsState: MutableState<List<IxroRixMedia>>,
) {
    // The page index must lie inside the list, or the lookup throws.
    when(contentsState.value[page]) {
        is IxroRixMedia.VideoItem -> {
            val currentPage = pagerState.currentPage
            val isScrolling = isScrollingState.value
            // Reading the current page and the scrolling flag above ties recomposition to them,
            // and the remember keys rebuild the derived state whenever either changes. The derived
            // value is true when this page is not the current one or scrolling is in progress.
            val derivedPagerVisibleState = remember(currentPage, isScrolling) {
                derivedStateOf(PageVisibilityCondition(pagerState, page, isScrollingState))
            }
            val width = LocalConfiguration.current.screenWidthDp
            // The height is four thirds of the screen width using integer division, so 360 gives
            // 480 dp and 361 gives 481 dp.
            val height = (4 * width) / 3
            val modifier = Modifier.fillMaxWidth().height(height.dp)
            val videoUrl = (content.contents[page] as IxroRixMedia.VideoItem).videoUrl
            val imageUrl = (content.contents[page] as IxroRixMedia.VideoItem).imageUrl
            IxroRixVideo(
                modifier = modifier,
                videoUrl = videoUrl,
                imageUrl = imageUrl,
                videoId = boardId,
                isVisible = derivedPagerVisibleState,
                exoPlayer = player,
            )
        }
        is IxroRixMedia.ImageItem -> {
            val imageInfo = contentsState.value[page] as IxroRixMedia.ImageItem

            IxroRixImage(url = imageInfo.imageUrl)
        }
        else -> {}
    }
}
