/*
 * List row that wraps a Coupon under item type 3, which CouponSpanSizeLookup gives a span size of
 * 2.
 */
package app.coupon.product

import vallelor.Coupon

internal class CouponItem(val coupon: Coupon) : ListItem<Coupon> {

    val type: Int
        get() = 3

    override val itemType: Int
        get() = type

    override val itemData: Coupon
        get() = coupon

}
