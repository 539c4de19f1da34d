/*
 * Shows the items of a JalriRelInfo's contents in a horizontal pager, followed by its primary
 * title, secondary title and information text. One remembered state holds the contents list. It
 * sets the pager's page count and is shared with each page's IxroRixPagerContent and with
 * trackSwitchImage. With more than one page, an indicator is added and each change of the current
 * page calls trackSwitchImage with the work ID.
 */
package jalrirel.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorRes2
import app.sytelio.JalriRelInfo
import com.google.android.exoplayer2.ExoPlayer

@Composable
fun IxroRixMainImage(
    modifier: Modifier = Modifier,
    jalriRelInfo: JalriRelInfo,
    isExitVideoScreenState: State<Boolean>,
    exoPlayer: ExoPlayer?,
    workId: String
) {
    // Captured once by remember: later recompositions with a different jalriRelInfo keep
    // the first contents list, and the pager's page count follows this state, not the parameter.
    val contents = remember { mutableStateOf(jalriRelInfo.contents) }
    // The page count is read from contents on demand, so a new contents.value updates the pager
    // without recreating its state; an empty list gives zero pages.
    val pagerState = rememberPagerState(
        pageCount = { contents.value.size }
    )

    MaterialTheme {
        // Handed to ScrollToPageLauncher with the pager state; coroutines launched in this scope
        // are cancelled when the composable leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Children stack from the top: pager, optional indicator, then three texts read straight
        // from the jalriRelInfo parameter, which, unlike the remembered contents, follow a new
        // value on recomposition.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // Setting beyondViewportPageCount to the list size keeps every page composed off
            // screen, e.g. all 4 pages for 4 items. If exoPlayer is null, each page returns before
            // IxroRixPagerContent and shows nothing.
            HorizontalPager(
                state = pagerState,
                modifier = modifier,
                beyondViewportPageCount = contents.value.size,
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                IxroRixPagerContent(
                    pagerState = pagerState,
                    isScrollingState = isExitVideoScreenState,
                    content = jalriRelInfo,
                    boardId = workId,
                    page = page,
                    player = exoPlayer ?: return@HorizontalPager,
                    contentsState = contents
                )
            }
            // With one page or none, neither the indicator nor page-switch tracking is composed.
            if (pagerState.pageCount > 1) {
                val currentPageState = rememberUpdatedState(pagerState.currentPage)
                val context = LocalContext.current

                // Keyed on the current page: trackSwitchImage runs once when this block enters
                // composition, and moving from page 0 to page 2 cancels the running effect and
                // launches a new one.
                LaunchedEffect(currentPageState.value) {
                    trackSwitchImage(
                        pagerState = pagerState,
                        context = context,
                        videoId = workId,
                        contentsState = contents
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                PagerIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    pagerState = pagerState,
                    onPageClick = ScrollToPageLauncher(
                        pagerState = pagerState,
                        scope = coroutineScope
                    )
                )
            }

            // Title
            Text(
                text = jalriRelInfo.primaryTitle,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                color = colorResource(ColorRes2.cms_text_default_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // Subtitle
            Text(
                text = jalriRelInfo.secondaryTitle,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp),
                color = colorResource(ColorRes2.cms_color_black),
                fontSize = 16.sp
            )

            // Details
            Text(
                text = jalriRelInfo.information,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
                color = colorResource(ColorRes2.cms_color_black),
                fontSize = 16.sp
            )
        }
    }
}
