/*
 * Shows the coupon screen as a tabbed pager, where each page index picks a CouponTab by its
 * position in CouponTab.values(). The selected tab title is drawn in the theme's primary button
 * colour and the other titles in black. While loginState is false, the pages after the first show
 * an EmptyState login prompt instead of their content. On each page change, onLoginRequired is
 * called for any page past index 0 when logged out, and the tab is then reported through
 * onTabSelected.
 */
package coupon.main.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.resources.R
import app.theme.ColorThemeManager
import coupon.page.EmptyState
import coupon.tab.CouponTab
import coupon.title.getCouponTabTitle

@Composable
fun CouponMainScreen(
    modifier: Modifier,
    pagerState: PagerState,
    loginState: State<Boolean>,
    onLoginRequired: (CouponTab) -> Unit = {},
    onLoginClick: () -> Unit = {},
    allCouponsContent: @Composable () -> Unit = {},
    collectedCouponsContent: @Composable () -> Unit = {},
    couponHistoryContent: @Composable () -> Unit = {},
    onTabSelected: (CouponTab) -> Unit = {}
) {
    // Captured once from the outer composition and used only to build the tab titles.
    val context = LocalContext.current

    CouponMainTab(
        modifier = modifier.background(Color.White),
        pagerState = pagerState,
        tabAnnotatedText = { index, selectedIndex ->
            val tabs = CouponTab.values()
            val colorContext = LocalContext.current
            // The theme colours are not available in previews
            val tabEntry = if (LocalInspectionMode.current) {
                // A null entry makes the colour lookup below fall back to the regularRed resource.
                null
            } else {
                ColorThemeManager.instance
            }
            val textDefaultColor = colorResource(R.color.cms_color_black)
            val pressedColor = if (index == selectedIndex) {
                // For example, with index 1 and selectedIndex 1 this title gets the theme or red
                // colour, while index 0 stays black.
                Color(tabEntry?.getPrimaryButtonBgColor() ?: colorContext.getColor(R.color.cms_color_regularRed))
            } else {
                textDefaultColor
            }
            val pressedStyle = SpanStyle(color = pressedColor)

            buildAnnotatedString {
                // The index must be within the number of CouponTab entries, or this lookup throws.
                val tabTitle = getCouponTabTitle(tabs[index], context)
                withStyle(
                    style = pressedStyle
                ) {
                    append(tabTitle)
                }
            }
        },
        pagerContent = { page ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Pages follow the enum's declaration order, so reordering CouponTab changes which
                // content each page shows.
                val tab = CouponTab.values()[page]
                when (tab) {
                    CouponTab.CouponList -> {
                        allCouponsContent()
                    }

                    CouponTab.CollectedCouponList -> {
                        // Reading loginState.value here makes the page recompose when the login
                        // state changes.
                        if (loginState.value) {
                            collectedCouponsContent()
                        } else {
                            EmptyState(onLoginClick = onLoginClick)
                        }
                    }

                    CouponTab.CouponHistory -> {
                        if (loginState.value) {
                            couponHistoryContent()
                        } else {
                            EmptyState(onLoginClick = onLoginClick)
                        }
                    }
                }
            }
        },
        onPageChanged = remember(loginState, onLoginRequired, onTabSelected) {
            { page: Int ->
                // Every tab after the first one needs a logged-in user
                if (page > 0 && !loginState.value) {
                    // For example, moving to page 2 while logged out calls
                    // onLoginRequired(CouponHistory) first and then onTabSelected(CouponHistory).
                    onLoginRequired(CouponTab.values()[page])
                }
                // Runs whether or not the user is logged in.
                onTabSelected(CouponTab.values()[page])
            }
        }
    )
}
