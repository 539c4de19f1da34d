package app.coupon4

import android.content.Context
import app.resource.StringResources
import com.torlanix.data.model.ecoupon.ECouponDetail
import java.text.DecimalFormat
import com.torlanix.data.model.ecoupon.v2.CouponType
import app.settings.CouponType2
import v4.PriceFormatter
import vallelor.Coupon2

/** Reads a coupon's kind from its server type name (CouponType's values). */
object ECouponTypeMapper {

    /** An e-coupon the shop home's draw-out dialog can show (type DrawOut). */
    @JvmStatic
    fun isSupportedType(typeDef: String?): Boolean = "DrawOut".equals(typeDef, ignoreCase = true)

    /** A free-shipping coupon. */
    @JvmStatic
    fun isShipping(typeCode: String?): Boolean = CouponType.Shipping.value.equals(typeCode, ignoreCase = true)

    /** A free-shipping coupon, under the name the coupon list presenter uses. */
    @JvmStatic
    fun isShippingCoupon(typeCode: String?): Boolean = isShipping(typeCode)

    /** A coupon handed to the member directly (type DirectCoupon), which opens its own detail. */
    @JvmStatic
    fun isDirectType(typeCode: String?): Boolean = CouponType.DirectCoupon.value.equals(typeCode, ignoreCase = true)

    /** The coupon kind of a server type name; null for an unknown one. */
    @JvmStatic
    fun map(typeCode: String?): CouponType? = CouponType.from(typeCode)

    /** The coupon kind a collect or status call asks for, from a coupon's server type name; null for an unknown one. */
    @JvmStatic
    fun toCouponType(typeCode: String?): CouponType2? = CouponType2.from(typeCode)

    /** The coupon kind a status call asks for, from an e-coupon detail's discount type; null for an unknown one. */
    @JvmStatic
    fun fromDiscountTypeDef(discountTypeDef: String?): CouponType2? = CouponType2.from(discountTypeDef)

    /** The most the coupon takes off, as a price ("" without a coupon). */
    @JvmStatic
    fun getMaxDiscountText(context: Context, coupon: Coupon2?): String =
        coupon?.let { PriceFormatter.format(it.getECouponMaxDiscountLimit()).toString() } ?: ""

    /** A percent-off discount as the coupon tickets show it, e.g. 15.5 -> "15.5%". */
    @JvmStatic
    /** A number as coupon texts write it (up to two decimals, grouped). */
    fun formatNumber(number: Double): String = DecimalFormat("#,##0.##").format(number)

    fun getDiscountText(percent: Double, context: Context): String = DecimalFormat("#,##0.##").format(percent) + "%"

    /**
     * An e-coupon's title in the shop home's coupon dialog (EcouponDialogObserver): what it takes off,
     * its percent when it gives one, else its price, in shop_home_ecoupon_discount ("15% off", "NT$100 off").
     */
    @JvmStatic
    fun buildTitle(context: Context, coupon: ECouponDetail): String = context.getString(
        StringResources.shop_home_ecoupon_discount,
        if (coupon.DiscountPercent > 0) getDiscountText(coupon.DiscountPercent, context)
        else PriceFormatter.format(coupon.DiscountPrice).toString()
    )
}
