/*
 * Composes the collected-coupon page the same way the list page is built. A CouponMainPresenter
 * wraps the activity, its myCouponViewModel, a filter adapter and a pager selector. MyCouponPage
 * then receives that presenter along with the payment flag and the detail presenter.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coupon.keyin.CouponDetailPresenterImpl
import coupon.main.CouponMainPresenter
import coupon.ui.MyCouponPage
import kotlinx.coroutines.CoroutineScope

class MyCouponContent(
    private val activity: CouponMainActivityV2,
    private val contentState: CouponDetailPresenterImpl,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxSize()
        // A new presenter is created on each recomposition, and nothing here remembers it.
        val presenter = CouponMainPresenter(
            activity,
            activity.myCouponViewModel,
            filterLauncher = MyTelroNexAdapter(activity.filterViewModel) ,
            tabSelector = MyCouponPageSelector(coroutineScope, pagerState),
        )

        val isFromPayment = activity.couponMainViewModel.pointExchangeEnabledStateView.value

        MyCouponPage(
            modifier = modifier,
            controller = presenter,
            isEnabled = isFromPayment,
            detailPresenter = contentState,
        )
    }
}
