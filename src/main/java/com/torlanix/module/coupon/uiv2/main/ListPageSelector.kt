/*
 * Tab selector for the list page: each call starts a coroutine in the given scope that animates
 * the pager to the tab's page.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListPageSelector(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : Function1<CouponMainTabEnum, Unit> {
    override fun invoke(p1: CouponMainTabEnum) {
        // The scroll suspends, so invoke returns before the animation ends.
        scope.launch {
            PageScrollCoroutine(
                pagerState = pagerState,
                couponViewPage = p1,
            )
        }
    }

}
