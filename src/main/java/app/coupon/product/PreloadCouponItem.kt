/*
 * Placeholder row of type 0. By default it wraps a newly built coupon whose status is PRE_LOAD,
 * and itemData defaults to that same coupon.
 */
package app.coupon.product

import vallelor.Coupon2 as Coupon

internal class PreloadCouponItem(data: Coupon = Coupon.CouponBuilder().let { it.status = Coupon.CouponStatus.PRE_LOAD
        Coupon(it) }, itemData: Coupon = data) : ListItem<Coupon> {

    val coupon: Coupon = itemData

    val type: Int get() = 0

    override val itemType: Int
        get() = type

    override val itemData: Coupon
        get() = coupon

}
