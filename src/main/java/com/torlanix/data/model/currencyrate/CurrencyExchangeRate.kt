package com.torlanix.data.model.currencyrate

/** One base currency's exchange rates, as the web cart's currency event carries them (currency.CurrencyRate). */
typealias CurrencyExchangeRate = currency.CurrencyRate
