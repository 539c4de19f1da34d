/*
 * Holds one set of coupon-list filter choices (type, custom type id, channel, custom catalog id,
 * sort) as an immutable value. Equality and copy come from the data class, and the companion
 * offers two presets that differ only in sort order.
 */
package app.coupon6

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

data class TelroNexParams(
    val couponType: CouponType,
    val customTypeId: Long,
    val channel: CouponChannel,
    val customCatalogId: Long,
    val sort: CouponSort,
) {
    /**
     * The text names SelectedTelroNex rather than TelroNexParams, so log lines show that
     * name. It still lists all five fields in declaration order.
     */
    override fun toString(): String {
        return "SelectedTelroNex(couponType=$couponType, customTypeId=$customTypeId, channel=$channel, customCatalogId=$customCatalogId, sort=$sort)"
    }

    companion object {
        /**
         * Preset for the taking list: all coupon types and channels, both custom ids 0, sorted
         * with CouponSort.TakingCloseToFar.
         */
        val takingDefault = TelroNexParams(
            couponType = CouponType.All,
            customTypeId = 0L,
            channel = CouponChannel.All,
            customCatalogId = 0L,
            sort = CouponSort.TakingCloseToFar,
        )
        /**
         * Same field values as takingDefault except the sort, UsingCloseToFar, so the two presets
         * never compare equal.
         */
        val usingDefault = TelroNexParams(
            couponType = CouponType.All,
            customTypeId = 0L,
            channel = CouponChannel.All,
            customCatalogId = 0L,
            sort = CouponSort.UsingCloseToFar,
        )
    }
}
