package app.coupon4

import android.content.Context
import java.math.BigDecimal

/** A promotion's discount rate as the shop writes it. */
object DiscountRateUtils {

    /**
     * The part of the price a rate takes off, as a percent the way coupon texts write it ([ECouponTypeMapper.getDiscountText]):
     * the rate is what is paid, so 0.9 gives "10%" and 0.85 "15%".
     */
    @JvmStatic
    fun formatDiscountRate(rate: BigDecimal, context: Context): String =
        ECouponTypeMapper.getDiscountText(BigDecimal.ONE.subtract(rate).movePointRight(2).toDouble(), context)
}
