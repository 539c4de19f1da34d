/*
 * Suspends until the pager has animated to the tab's page index; page 1 is the pager's second
 * page.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import com.torlanix.base.router.args.coupon.CouponMainTabEnum

suspend fun PageScrollCoroutine(
    pagerState: PagerState,
    couponViewPage: CouponMainTabEnum,
) {
    val pageNumber = couponViewPage.page
    pagerState.animateScrollToPage(pageNumber)
}
