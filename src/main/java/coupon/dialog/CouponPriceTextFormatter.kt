/*
 * Turns coupon threshold data into a localized usage-condition sentence. There are three cases: a
 * minimum price, a piece count, or a generic text when neither threshold applies. buildCouponText
 * reads the fields from a Coupon2 and passes them to buildConditionText.
 */
package coupon.dialog

import android.content.Context
import app.coupon4.ECouponTypeMapper
import coupon.util.CouponStrings
import vallelor.Coupon2
import java.math.BigDecimal
import v4.PriceFormatter

/**
 * Builds the usage condition text of a coupon.
 */
class CouponPriceTextFormatter(
    private val context: Context
) {

    fun buildConditionText(
        isPriceThreshold: Boolean,
        pieceCount: Int?,
        priceThreshold: BigDecimal?,
    ): String {
        return if (isPriceThreshold) {
            // A price-threshold coupon with a null minPrice is formatted as zero with the currency
            // symbol.
            val threshold = priceThreshold ?: BigDecimal.ZERO
            context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v4_price,
                PriceFormatter.format(threshold).apply { showSymbol = true }.toString()

            )
        } else {
            val count = pieceCount
            // When pieceCount is 3, the piece template gets "3". A count that is null, zero or
            // negative falls through to the generic text.
            if (count != null && count > 0) {
                context.getString(
                    CouponStrings.coupon_rule_price_threshold_unassigned_v4_piece,
                    count.toString()
                )
            } else {
                context.getString(CouponStrings.coupon_list_item_cost_and_use)
            }
        }
    }

    fun buildCouponText(coupon: Coupon2?): String {
        // A null coupon gives false and null values here, so the result is the generic text.
        val isPriceThreshold = coupon?.hasMinPrice ?: false
        val pieceCount = coupon?.pieceThreshold
        val type = coupon?.let { ECouponTypeMapper.map(it.typeCode) }
        val priceThreshold = coupon?.minPrice
        return buildConditionText(isPriceThreshold, pieceCount, priceThreshold)
    }
}
