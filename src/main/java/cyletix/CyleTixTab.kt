/*
 * Shows a scrollable tab row above a horizontal pager, with both driven by one shared pager state.
 * The selected tab follows the pager's current page, and clicking a tab scrolls the pager through
 * ScrollToPageAction. Each tab's text layout feeds a callback built from tabIndicatorWidths, and
 * tabIndicatorOffset reads the same widths to place the indicator. Tab labels are rebuilt with the
 * current page, so the caller can style them by selection.
 */
package cyletix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.ui.compose.rememberTabIndicatorWidths
import app.ui.compose.tabIndicatorOffset

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CyleTixTab(
    modifier: Modifier = Modifier,
    pageCount: Int,
    initialPage: Int = 0,
    tabAnnotatedText: (index: Int, currentPage: Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(index: Int) -> Unit
) {
    // A zero or negative count renders nothing, and returning here also skips creating the pager
    // state and width storage for an empty set of pages.
    if (pageCount <= 0) {
        return
    }

    val context = LocalContext.current
    // Theme colors are not available in inspection mode, so fall back to the resource color there.
    val colorThemeManager = if (LocalInspectionMode.current) {
        null
    } else {
        ColorThemeManager.instance
    }
    // If the theme manager exists but its primaryButtonBgColor is null, the elvis still falls back
    // to the regular red resource.
    val indicatorColor = Color(
        colorThemeManager?.primaryButtonBgColor
            ?: context.getColor(ColorRes2.cms_color_regularRed)
    )

    // The pager state is remembered, so initialPage only takes effect when the state is first
    // created. Later changes to it are ignored while this state is kept.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    // Holds one entry per page, created from pageCount, and is shared by the indicator and every
    // tab's text layout callback.
    val tabIndicatorWidths = rememberTabIndicatorWidths(count = pageCount)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Binding selectedTabIndex to the pager's current page means a swipe in the pager also
        // moves the selection and scrolls the row to the new tab.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(
                            pagerState = pagerState,
                            tabPositions = tabPositions,
                            indicatorWidths = tabIndicatorWidths
                        )
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(indicatorColor)
                )
            },
            backgroundColor = Color(context.getColor(ColorRes2.cms_color_white)),
            divider = CyleTixTabSingletons.CyleTixTabLambda1Instance,
            tabs = {
                for (i in 0 until pageCount) {
                    // Each loop iteration gets its own remembered source by position. With
                    // indication set to null below, a press shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .heightIn(60.dp)
                            .selectable(
                                selected = pagerState.currentPage == i,
                                interactionSource = interactionSource,
                                indication = null,
                                role = Role.Tab,
                                onClick = ScrollToPageAction(coroutineScope, pagerState, i)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Density is one of the keys of the remembered callback below, so a
                        // density change builds a new callback.
                        val density = LocalDensity.current
                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp, bottom = 4.dp, end = 12.dp)
                                .widthIn(min = 50.dp, max = 152.dp),
                            text = tabAnnotatedText(i, pagerState.currentPage),
                            color = Color(context.getColor(ColorRes2.cms_color_black)),
                            textAlign = TextAlign.Center,
                            onTextLayout = remember(tabIndicatorWidths, i, density) {
                                // Keyed on the widths holder, the tab index and the density, so
                                // the same callback instance is reused across recompositions until
                                // one of these changes.
                                WidthMeasureCallback(tabIndicatorWidths, i, density)
                            }
                        )
                    }
                }
            }
        )
        // This full-width line is drawn below the tab row, separate from the row's own divider
        // slot.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )
        // This shares pagerState with the tab row, so tab clicks and swipes act on the same state.
        // pagerContent receives each page index.
        HorizontalPager(
            state = pagerState,
            pageContent = pagerContent
        )
    }
}
