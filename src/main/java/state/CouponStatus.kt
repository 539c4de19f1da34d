package state

import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.gson.TorlanixDate

/** The outcome of collecting a coupon in the coupon centre, shown by the coupon list page. */
sealed class CouponStatus {
    /** Not collected: the server's [message]. */
    class Message(val message: String) : CouponStatus()

    /**
     * Collected: the coupon's type, its use start time ([detail], for gift coupons), the server's
     * message, and for the gift dialog's detail link the coupon id and the member coupon id
     * ([count], as the gift dialog callback names it).
     */
    class Success(
        val couponType: CouponType,
        val detail: Long?,
        val message: String,
        val couponId: Long = 0L,
        val count: Long = 0L,
    ) : CouponStatus()

    /**
     * A first-download coupon this device already collected: [couponId] is the first-download
     * time and [couponType] the time it was taken (the list page's names for them).
     */
    class AlreadyCollected(val couponId: TorlanixDate, val couponType: TorlanixDate) : CouponStatus()

    /**
     * A first-download coupon outside its period: [couponId] is the first-download time,
     * [storeId] its start and [couponType] its end (the list page's names for them).
     */
    class NotInDate(val couponId: TorlanixDate, val storeId: TorlanixDate, val couponType: TorlanixDate) : CouponStatus()
}
