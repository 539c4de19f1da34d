/*
 * Lays out the coupon main screen inside a ConstraintLayout scope. It places a top app bar, then
 * the tabbed CouponMainScreen constrained below it by offset, then a bottom navigation view built
 * through AndroidView. The activity supplies the view model, the navigation callbacks and the
 * content builders. The pager state and tab presenter are shared by the tab contents. The
 * file-level suppression lets it call the scope's internal reset and read helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coupon.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.resources.StringIds
import app.ui.compose.NyStyleTopAppBar
import coupon.keyin.CouponDetailPresenterImpl
import coupon.main.compose.CouponMainScreen
import coupon.util.CouponStrings
import com.torlanix.module.coupon.uiv2.main.BelowReferenceConstraints
import com.torlanix.module.coupon.uiv2.main.BottomNavConstraints
import com.torlanix.module.coupon.uiv2.main.CouponListContent
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.CouponMainViewFactory
import com.torlanix.module.coupon.uiv2.main.FilterSheetContent
import com.torlanix.module.coupon.uiv2.main.MyCouponContent
import com.torlanix.module.coupon.uiv2.main.NavToLoginFunction
import com.torlanix.module.coupon.uiv2.main.NavToSideBarFunction
import com.torlanix.module.coupon.uiv2.main.OnTabSelectedHandler
import com.torlanix.module.coupon.uiv2.main.RequestLoginFunction
import com.torlanix.module.coupon.uiv2.main.TopBarConstraints
import kotlinx.coroutines.CoroutineScope

@Composable
fun ConstraintLayoutScope.CouponMainContent(
    onHelpersChanged: () -> Unit,
    activity: CouponMainActivityV2,
    offset: Dp,
    pagerState: PagerState, // 用于共享的 Pager 状态
    tabState: CouponDetailPresenterImpl,
    coroutineScope: CoroutineScope,
) {
    // The hash is read before reset so that a change made during this composition can be detected
    // at the end.
    val previousHelpersHashCode = this.helpersHashCode
    this.reset()
    val (topBar, content, bottomBar) = createRefs()
    NyStyleTopAppBar(
        modifier = Modifier.constrainAs(topBar, TopBarConstraints.instance),
        title = stringResource(id = CouponStrings.coupon_area),
        navigationIcon = stringResource(id = StringIds.icon_hamburger),
        onNavigationClick = NavToSideBarFunction(activity),
    )
    // This is remembered per topBar and offset, so the constraint object is rebuilt only when
    // either of them changes.
    val function1 = remember(topBar, offset) { BelowReferenceConstraints(topBar, offset) }
    val couponMainViewModel: CouponMainViewModel = activity.couponMainViewModel
    CouponMainScreen(
        modifier = Modifier.constrainAs(content, function1),
        pagerState = pagerState,
        loginState = couponMainViewModel.loggedInStateView,
        onLoginRequired = RequestLoginFunction(activity),
        onLoginClick = NavToLoginFunction(activity),
        allCouponsContent = { CouponListContent(activity, tabState, coroutineScope, pagerState)() },
        collectedCouponsContent = { MyCouponContent(activity, tabState, coroutineScope, pagerState)() },
        couponHistoryContent = { FilterSheetContent(activity, coroutineScope, pagerState)() },
        onTabSelected = OnTabSelectedHandler(activity)
    )
    AndroidView(
        factory = CouponMainViewFactory(activity),
        modifier = Modifier.constrainAs(bottomBar, BottomNavConstraints.instance),
    )
    // Comparing only after all constrainAs calls tells the caller that the constraint helpers
    // differ from the previous pass.
    if (this.helpersHashCode != previousHelpersHashCode) {
        onHelpersChanged()
    }
}
