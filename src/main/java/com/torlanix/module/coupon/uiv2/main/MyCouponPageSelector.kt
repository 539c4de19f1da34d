/*
 * Does the same job as ListPageSelector for the collected-coupon page: each call launches a
 * coroutine in the given scope that animates the pager to the tab's page, and it returns before
 * the scroll finishes.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyCouponPageSelector(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : Function1<CouponMainTabEnum, Unit> {
    override fun invoke(p1: CouponMainTabEnum) {
        coroutineScope.launch {
            PageScrollCoroutine(
                pagerState = pagerState,
                couponViewPage = p1,
            )
        }
    }
}
