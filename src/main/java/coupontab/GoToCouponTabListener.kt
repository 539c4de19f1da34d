package coupontab

import coupon.route.CouponMainTab

/** Told to switch the coupon centre to a tab (the history page's "go to coupons"). */
fun interface GoToCouponTabListener {
    fun onTabSelected(p1: CouponMainTab)
}
