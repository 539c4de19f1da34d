/*
 * Composes the carousel with the activity's fragment manager and a TabSelectCallback, so a tab
 * chosen inside the carousel animates the shared pager to that tab's page.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import coupon.page.CarouselContent
import kotlinx.coroutines.CoroutineScope

class FilterSheetContent(
    private val activity: CouponMainActivityV2,
    private val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
) {

    @Composable
    operator fun invoke() {
        CarouselContent(
            activity.supportFragmentManager,
            TabSelectCallback(coroutineScope, pagerState),
        )
    }
}
