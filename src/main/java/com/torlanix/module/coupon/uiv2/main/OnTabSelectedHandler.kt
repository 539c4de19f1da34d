/*
 * Reacts to a tab selection: it records the tab as the current page, loads it when needed, tracks
 * a page view and flags the activity for refresh.
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.base.router.args.coupon.CouponMainTabEnum

class OnTabSelectedHandler(
    private val activity: CouponMainActivityV2,
) : Function1<CouponMainTabEnum, Unit> {
    override fun invoke(p1: CouponMainTabEnum) {
        val couponMainVM = activity.couponMainViewModel
        // Set before loadCurrentPage, which takes no tab argument.
        couponMainVM.currentPage = p1
        // The list tabs are only loaded when they have not been loaded yet
        if (p1 == CouponMainTabEnum.CouponList) {
            // The check loaded != true also covers null: a loaded value of null or false triggers
            // a load, while true skips it. Any other tab reloads every time.
            if (couponMainVM.couponListViewModel.loaded != true)
                couponMainVM.loadCurrentPage()
        } else if (p1 == CouponMainTabEnum.CollectedCouponList) {
            if (couponMainVM.myCouponViewModel.loaded != true)
                couponMainVM.loadCurrentPage()
        } else {
            couponMainVM.loadCurrentPage()
        }
        couponMainVM.trackPageView()
        activity.needRefresh = true
    }
}
