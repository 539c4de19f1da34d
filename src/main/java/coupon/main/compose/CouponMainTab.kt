/*
 * Draws a tab strip above a horizontal pager, and both share one PagerState, so the selected tab,
 * the indicator and the shown page all follow the same current page. When running live, the
 * indicator color comes from the theme manager. Indicator widths are kept for each page and passed
 * both to the indicator offset and to the tab content. The caller learns of page changes through
 * onPageChanged.
 */
package coupon.main.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.ui.compose.rememberTabIndicatorWidths
import app.ui.compose.tabIndicatorOffset

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponMainTab(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabAnnotatedText: @Composable (Int, Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit,
    onPageChanged: (Int) -> Unit = {}
) {
    val pageCount = pagerState.pageCount
    // An empty pager returns before anything is composed, so the caller gets no tab row, divider
    // or pager at all.
    if (pageCount <= 0) return

    val context = LocalContext.current
    // In preview or inspection mode the theme manager is not touched and colorTheme stays null, so
    // the indicator falls back to the red color resource.
    val colorTheme = if (LocalInspectionMode.current) null else ColorThemeManager.instance

    // 指示线颜色（跟随主题）
    val indicatorColor = Color(colorTheme?.primaryButtonBgColor ?: context.getColor(ColorRes2.cms_color_regularRed))

    val scope = rememberCoroutineScope()
    // One entry per page; the indicator modifier and TabRowContentLambda receive this same
    // remembered object.
    val indicatorWidths = rememberTabIndicatorWidths(pageCount)

    // Because the effect is keyed on currentPage, the callback runs once on first composition with
    // the starting page and again each time the current page changes. A new onPageChanged passed
    // in between is only picked up at the next page change.
    LaunchedEffect(pagerState.currentPage) { onPageChanged(pagerState.currentPage) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes2.cms_color_white),
            elevation = 5.dp,
        ) {
            // The selected tab follows pagerState.currentPage, while the indicator's placement is
            // computed from the pager state itself through tabIndicatorOffset.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = Color(context.getColor(ColorRes2.cms_color_white)),
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(
                                pagerState = pagerState,
                                tabPositions = tabPositions,
                                indicatorWidths = indicatorWidths
                            )
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(indicatorColor)
                    )
                },
                divider = { },
            ) {
                TabRowContentLambda(
                    pageCount = pageCount,
                    pagerState = pagerState,
                    scope = scope,
                    tabAnnotatedText = tabAnnotatedText,
                    context = context,
                    indicatorWidths = indicatorWidths
                )
            }
        }

        // TabRow's own divider is empty, so this full-width line under the raised Surface is the
        // only separator between tabs and pages.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(AndroidColor.parseColor("#E8E8EA"))
        )

        // 预先组合全部页面
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = pagerState.pageCount,
            pageContent = pagerContent
        )
    }
}
