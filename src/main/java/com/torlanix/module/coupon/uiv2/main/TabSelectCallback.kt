/*
 * Carousel-side ErrorEmitter whose onTabSelected launches a coroutine that animates the pager to
 * the chosen tab's page; the call returns before the scroll ends.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import coupon.page.ErrorEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabSelectCallback(
    private val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
) : ErrorEmitter {

    override fun onTabSelected(p1: CouponMainTabEnum) {
        coroutineScope.launch {
            PageScrollCoroutine(
                pagerState = pagerState,
                couponViewPage = p1,
            )
        }

    }
}
