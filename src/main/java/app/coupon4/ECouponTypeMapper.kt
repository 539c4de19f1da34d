package app.coupon4

import android.content.Context
import com.torlanix.data.model.ecoupon.v2.CouponType
import v4.PriceFormatter
import vallelor.Coupon2

/** Reads a coupon's kind from its server type name (CouponType's values). */
object ECouponTypeMapper {

    /** A free-shipping coupon. */
    @JvmStatic
    fun isShipping(typeCode: String?): Boolean = CouponType.Shipping.value.equals(typeCode, ignoreCase = true)

    /** The coupon kind of a server type name; null for an unknown one. */
    @JvmStatic
    fun map(typeCode: String?): CouponType? = CouponType.from(typeCode)

    /** The most the coupon takes off, as a price ("" without a coupon). */
    @JvmStatic
    fun getMaxDiscountText(context: Context, coupon: Coupon2?): String =
        coupon?.let { PriceFormatter.format(it.getECouponMaxDiscountLimit()).toString() } ?: ""
}
