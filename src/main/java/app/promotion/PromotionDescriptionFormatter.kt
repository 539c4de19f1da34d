/*
 * Builds a promotion's description text from PromotionV2Data. For each condition it picks one
 * string template by testing the promotion's typeDef and discountTypeDef with
 * PromotionTypeChecker, fills in quantities, prices and rates, and joins the lines with newlines.
 * The type test does not depend on the condition, so every condition goes through the same branch.
 * The joined text then passes through a price regex whose matches PriceFormatter.PriceReplacer
 * rewrites. If the built text is empty or that step throws, the result is an empty string.
 */
package app.promotion

import android.content.Context
import app.base2.PriceRegex
import app.helper.PromotionTypeChecker
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import promotionresource.BrandTelreMexActivityRouteSpec
import v4.PriceFormatter
import app.coupon4.DiscountRateUtils

/**
 * Utility class to format promotion V2 data into user-friendly description text.
 */
object PromotionDescriptionFormatter {

    /**
     * Formats promotion V2 data into a user-friendly description string.
     * Generates different descriptions based on promotion condition type and discount type.
     * 
     * @param context Android context for string resources
     * @param promotion4Data Promotion data containing conditions and discount information
     * @return Formatted description string, or empty string if formatting fails
     */
    @JvmStatic
    fun formatDescription(context: Context, promotion4Data: PromotionV2Data): String {
        val detail = StringBuilder()
        val typeDef = promotion4Data.typeDef
        val discountTypeDef = promotion4Data.discountTypeDef
        val conditionListSize = promotion4Data.conditionList.size
        // Counts the conditions that produced a line; it decides where newlines go.
        var count = 0

        for (conditionItem in promotion4Data.conditionList) {
            
            if (PromotionTypeChecker.isQtyPriceTypeA(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isQtyPriceTypeB(typeDef, discountTypeDef)
            ) {
                // Quantity-based price discount
                detail.append(
                    context.getString(BrandTelreMexActivityRouteSpec.strings_promote_total_qty_discount_price,
                    conditionItem.totalQty.toString(),
                    PriceFormatter.format(conditionItem.discountPrice).apply { showSymbol = true }.toString())
                )
                count++
            } else if (PromotionTypeChecker.isQtyRateTypeA(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isQtyRateTypeB(typeDef, discountTypeDef)
            ) {
                // Quantity-based rate discount
                detail.append(
                    context.getString(BrandTelreMexActivityRouteSpec.strings_promote_total_qty_discount_rate,
                    conditionItem.totalQty.toString(),
                    DiscountRateUtils.formatDiscountRate(conditionItem.discountRate, context))
                )
                count++
            } else if (PromotionTypeChecker.isPriceAmountTypeA(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isPriceAmountTypeB(typeDef, discountTypeDef)
            ) {
                // Price-based amount discount
                detail.append(
                    context.getString(BrandTelreMexActivityRouteSpec.strings_promote_total_price_discount_price,
                    PriceFormatter.format(conditionItem.totalPrice).apply { showSymbol = true }.toString(),
                    PriceFormatter.format(conditionItem.discountPrice).apply { showSymbol = true }.toString())
                )
                count++
            } else if (PromotionTypeChecker.isPriceRateTypeA(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isPriceRateTypeB(typeDef, discountTypeDef) ||
                PromotionTypeChecker.isPriceRateTypeC(typeDef, discountTypeDef)
            ) {
                // Price-based rate discount
                val totalPrice = conditionItem.totalPrice
                // Throws IllegalStateException when PriceFormatter has no instance, so the
                // price-rate branch needs it initialised first.
                val priceFormatter = PriceFormatter.instance
                    ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
                // Smallest price unit of the country's currency, e.g. 0.01 with two fraction digits
                val currencyFormat = priceFormatter.currencyConfig()
                // Starts from the default locale's currency format; the cast throws
                // ClassCastException if that format is not a DecimalFormat.
                val currencyInstance = NumberFormat.getCurrencyInstance() as DecimalFormat
                val fractionDigits = currencyFormat.decimalDigits
                // Both bounds are set to the currency's digit count, so this format shows exactly
                // that many fraction digits.
                currencyInstance.minimumFractionDigits = fractionDigits
                currencyInstance.maximumFractionDigits = fractionDigits
                val symbols = DecimalFormatSymbols()
                val currencySymbol = currencyFormat.symbol
                val decimalSeparator = currencyFormat.decimalSeparator
                val groupingSeparator = currencyFormat.groupSeparator
                symbols.currencySymbol = currencySymbol
                symbols.internationalCurrencySymbol = currencySymbol
                // Only the first character of each configured separator is used; a null separator
                // falls back to '.' or ','.
                symbols.decimalSeparator = decimalSeparator?.get(0) ?: '.'
                symbols.groupingSeparator = groupingSeparator?.get(0) ?: ','
                currencyInstance.decimalFormatSymbols = symbols
                currencyInstance.negativePrefix = String.format("%s%s", "-", currencySymbol)
                currencyInstance.negativeSuffix = ""
                currencyInstance.roundingMode = RoundingMode.HALF_UP
                val minimumFractionDigits = currencyInstance.minimumFractionDigits
                currencyInstance.decimalFormatSymbols.currencySymbol
                // minPrice is one unit of the smallest fraction: 2 fraction digits give 10^-2 =
                // 0.01, and 0 digits give 1.
                val minPrice = BigDecimal.valueOf(Math.pow(10.0, -minimumFractionDigits.toDouble()))
                
                // Only a threshold strictly above one smallest unit shows the spend amount. With 2
                // digits, a totalPrice of 0.01 or 0 uses the template without an amount.
                if (totalPrice.compareTo(minPrice) > 0) {
                    detail.append(
                        context.getString(BrandTelreMexActivityRouteSpec.strings_promote_total_price_discount_rate,
                        PriceFormatter.format(conditionItem.totalPrice).apply { showSymbol = true }.toString(),
                        DiscountRateUtils.formatDiscountRate(conditionItem.discountRate, context))
                    )
                } else {
                    detail.append(
                        context.getString(BrandTelreMexActivityRouteSpec.strings_promote_one_dollar_discount_rate,
                        DiscountRateUtils.formatDiscountRate(conditionItem.discountRate, context))
                    )
                }
                count++
            }

            // No newline follows the last counted line. With three matching conditions, count
            // reaches 1, 2, 3, so newlines follow only the first two. If no branch matches, count
            // stays 0 and each condition adds just a newline.
            if (count != conditionListSize) {
                detail.append("\n")
            }
        }

        var description = ""
        val descriptionStr = detail.toString()
        if (descriptionStr.isNotEmpty()) {
            try {
                // Matches one of three fixed currency prefixes, an optional space, then digits,
                // commas and dots ending in a digit. PriceReplacer rewrites each match.
                val priceRegex = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                description = priceRegex.replace(descriptionStr, PriceFormatter.PriceReplacer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return description
    }
}
