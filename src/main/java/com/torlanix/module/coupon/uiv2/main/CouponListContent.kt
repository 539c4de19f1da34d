/*
 * Composes the coupon list page: each composition wires the activity's view models, the pager and
 * the scope into a binding, then hands it to showCouponListPage together with the payment flag and
 * the detail presenter. Filter requests go through CouponListFilterAdapter, and tab switches
 * scroll the pager through ListPageSelector.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coupon.keyin.CouponDetailPresenterImpl
import coupon.list.compose.showCouponListPage
import coupon.list.repo.CouponMainViewModelBinding
import kotlinx.coroutines.CoroutineScope

class CouponListContent(
    private val activity: CouponMainActivityV2,
    private val contentState: CouponDetailPresenterImpl,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxSize()

        // A new binding is built on each recomposition; its adapters keep only the references
        // passed in here.
        val binding = CouponMainViewModelBinding(
            context = activity,
            viewModel = activity.couponListViewModel,
            telroNexLauncher = CouponListFilterAdapter(activity.filterViewModel),
            selectTabPage = ListPageSelector(coroutineScope, pagerState),
            resetInitState = ResetInitStateFunction(activity.couponMainViewModel),
        )

        // Read once per composition and passed on as the page's payment flag.
        val isPayment =
            activity.couponMainViewModel.pointExchangeEnabledStateView.value
        showCouponListPage(
            modifier,
            binding,
            isPayment,
            contentState,
        )

    }
}
