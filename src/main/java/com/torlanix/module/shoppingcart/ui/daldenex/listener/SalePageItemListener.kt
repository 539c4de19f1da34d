package com.torlanix.module.shoppingcart.ui.daldenex.listener

/** The cart page's coupon block actions (checksale.couponblock.CouponBlockViewHolder, app.loyaltypoint.ViewClickListener kind 1). */
interface SalePageItemListener {
    /** The block was tapped: the page opens the coupon picker. */
    fun toConponPage()

    /** The block's coupon area was tapped (ViewClickListener kind 1): the page opens the coupon picker. */
    fun onCouponBlockClick()

    /** The claim-all button: the page claims the shop's unclaimed coupons. */
    fun claimAllCoupon()
}
