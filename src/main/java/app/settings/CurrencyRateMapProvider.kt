package app.settings

import com.torlanix.data.model.currencyrate.CurrencyExchangeRate

internal object CurrencyRateMapProvider : Function0<Any?> {
    override fun invoke(): Any? {
        val currencyRates = AppConfig.deviceConfig.settings().currencyRates()

        // If two rates share a base currency, the last one wins; an empty list gives an empty map.
        return currencyRates.associateBy(
            keySelector = CurrencyExchangeRate::getBaseCurrency,
            valueTransform = { currencyExchangeRate -> currencyExchangeRate.rates }
        )
    }
}
