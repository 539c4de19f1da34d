package app.telremex

import app.base2.IntParser
import app.container.AppContainer
import app.currency.CurrencyUtils
import app.settings2.LocaleCurrencySettings
import java.math.BigDecimal
import java.math.RoundingMode

object PriceConverter {

    /**
     * Parses a price as entered and converts it out of the display currency using the currency
     * offset. An empty string takes the parse path, so it never reaches the BigDecimal division.
     */
    fun convertPrice(price: String): Double? {
        val localeCurrencySettings = LocaleCurrencySettings(AppContainer.getInstance().provider.getProviderAppContext())
        return if (CurrencyUtils.isDefaultCurrency(localeCurrencySettings) || price.isEmpty()) {
            IntParser.parseDouble(price)
        } else {
            val currencyOffsetValue = CurrencyUtils.getCurrencyOffset(localeCurrencySettings, localeCurrencySettings.switchCurrency2)
            // Rounds HALF_UP at the scale of the parsed price, so the result keeps no more decimal
            // places than the input. Non-numeric text yields null here.
            val parsedPrice = price.toDoubleOrNull() ?: return null
            BigDecimal.valueOf(parsedPrice).divide(currencyOffsetValue, RoundingMode.HALF_UP).toDouble()
        }
    }

}
