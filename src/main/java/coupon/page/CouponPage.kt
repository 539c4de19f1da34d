/*
 * Draws a coupon screen from the state values held by a CouponPageViewModel and starts a
 * background loader over a remembered CouponPageState. While loadingState is true, a top row shows
 * horizontally scrolling page items beside a filter entry whose click calls the controller's
 * refresh. Below it, a vertical list stacks a header, an optional entry, one row per message and
 * an empty placeholder. When errorState is true, a full-size box with a spinner is drawn as well.
 */
package coupon.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.ui.compose.tapToHideKeyboard
import coupon.keyin.CouponDetailPresenter
import coupon.util.CouponStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.coupon.ticket.CouponPageLoader
import ui.coupon.ticket.CouponPageState

/**
 * 优惠券页面
 */
@Composable
fun CouponPage(
    modifier: Modifier = Modifier,
    controller: CouponPageViewModel,
    showHeader: Boolean = false,
    presenter: CouponDetailPresenter = CouponDetailPresenter.DEFAULT,
    content: @Composable () -> Unit = { }
) {
    // Remembered without keys, so the same instance survives recomposition and keys the
    // DisposableEffect below; it is also handed to every message row.
    val state = remember { CouponPageState() }
    Column(
        modifier = modifier.tapToHideKeyboard(),
        verticalArrangement = Arrangement.Top,
    ) {

        if (controller.loadingState.value) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .background(
                        colorResource(id = ColorRes2.cms_color_white)
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the scrolling pages take whatever width remains after the filter
                // entry Surface is measured.
                LazyRow(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val pages = controller.pageState.value
                    items(pages.size) { index ->
                        CouponItemsContent(pages, controller).invoke(this, index)
                    }
                }

                Surface(
                    modifier = Modifier.fillMaxHeight(),
                    elevation = 5.dp,
                    color = colorResource(id = ColorRes2.cms_color_white)
                ) {
                    // In inspection mode (previews) the manager is null, so an active filter's
                    // color falls back to regularRed read through the context.
                    val themeManager = if (LocalInspectionMode.current) {
                        null
                    } else {
                        ColorThemeManager.instance
                    }
                    val context = LocalContext.current
                    Box(contentAlignment = Alignment.Center) {
                        // An active filter uses the theme's secondary button text color when a
                        // theme manager exists; an inactive one uses black_20.
                        val textColor = if (controller.filterState.value) {
                            Color(
                                themeManager?.secondaryButtonTextColor
                                    ?: context.getColor(ColorRes2.cms_color_regularRed)
                            )
                        } else {
                            colorResource(id = ColorRes2.cms_color_black_20)
                        }
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 13.dp)
                                .clickable(onClick = FilterEntranceClick(controller)),
                            text = stringResource(id = CouponStrings.coupon_center_page_filter_entrance),
                            color = textColor
                        )
                    }
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = ColorRes2.cms_color_black_94))
                .fillMaxSize()
        ) {
            val messages = controller.messageState.value

            // The header is always the first item, even when there are no messages.
            item {
                CouponHeader(showHeader, presenter)
            }

            // Example: three messages with exchangeState true give header, entry and three rows,
            // five items in all; no messages with errorState true give only the header.
            if (messages.isNotEmpty() && controller.exchangeState.value) {
                item {
                    CouponEntry()
                }
            }

            items(messages.size) { index ->
                CouponListItem(messages, state, controller).invoke(this, index)
            }

            // The placeholder needs both an empty list and a false errorState, so it never appears
            // at the same time as the spinner box.
            if (messages.isEmpty() && !controller.errorState.value) {
                item {
                    CouponEmptyItem(content)
                }
            }
        }
    }
    // Emitted after the Column as a sibling, so where it sits depends on the caller's layout; it
    // attaches an empty pointerInput handler across the whole box.
    if (controller.errorState.value) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { }) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                strokeWidth = 6.dp,
                color = MaterialTheme.colors.secondaryVariant,
            )
        }
    }

    DisposableEffect(state) {
        // Launches only when no job exists or the previous one was cancelled; a job that finished
        // normally is neither, so it is not started again.
        if (state.job == null || state.job!!.isCancelled) {
            // The scope is built here on Dispatchers.Default and is not tied to the composition.
            state.job = CoroutineScope(Dispatchers.Default).launch {
                CouponPageLoader(state)
            }
        }
        // The returned handle is the effect's dispose result, run when the effect leaves
        // composition.
        JobCancelHandle(state)
    }
}
