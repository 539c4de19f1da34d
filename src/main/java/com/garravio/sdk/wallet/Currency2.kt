package com.garravio.sdk.wallet

/** The names the wallet's screens use for [Currency]. */
typealias Currency2 = Currency
typealias CurrencyType = Currency
