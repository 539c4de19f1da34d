/*
 * Shop, coupon and title for a detail screen; the two subclasses add nothing except their type,
 * which is what tells them apart.
 */
package coupon.model

abstract class DetailTarget(
    val shopId: Long,
    val couponId: Long,
    val title: String?
) {
    class CouponDetailTarget(
        shopId: Long,
        couponId: Long,
        title: String?
    ) : DetailTarget(shopId, couponId, title)

    class GiftDetailTarget(
        shopId: Long,
        couponId: Long,
        title: String?
    ) : DetailTarget(shopId, couponId, title)
}
