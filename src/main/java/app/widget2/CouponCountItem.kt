package app.widget2

/** The coupon list's header row with the number of coupons that can be collected. */
class CouponCountItem(val count: Int) : CouponListItem {
    /** The claim-all row in the list's adapter. */
    override fun getViewType(): Int = 9
}
