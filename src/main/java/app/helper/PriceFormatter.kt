package app.helper

import android.content.Context
import app.resource.StringResources
import app.settings2.LocaleCurrencySettings
import java.math.BigDecimal

/**
 * Formats a product card's prices in the shopper's currency (v4.PriceFormatter's symbol and rate):
 * the price, or for a points-pay product the cash part plus its points, and the suggested price
 * when it is above what the shopper pays.
 */
class PriceFormatter(private val context: Context) {
    private val formatter = v4.PriceFormatter(LocaleCurrencySettings(context))

    fun format(price: BigDecimal, suggestPrice: BigDecimal?, pairsPrice: BigDecimal?, pairsPoints: Int?): FormattedPrice {
        val main = if (pairsPrice != null && pairsPoints != null) {
            text(pairsPrice) + " + " + pairsPoints + " " + context.getString(StringResources.member_card_points)
        } else {
            text(price)
        }
        // For points-pay the whole cash price is the one struck through.
        val paid = if (pairsPrice != null && pairsPoints != null) pairsPrice else price
        val suggest = suggestPrice?.takeIf { it > paid }?.let { text(it) }
        return FormattedPrice(main, suggest)
    }

    private fun text(amount: BigDecimal): String = formatter.currencySymbol() + formatter.format(amount).toString()
}
