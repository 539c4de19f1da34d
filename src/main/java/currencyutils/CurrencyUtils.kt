package currencyutils

/** The web cart's currency handler's name for app.currency.CurrencyUtils. */
typealias CurrencyUtils = app.currency.CurrencyUtils
