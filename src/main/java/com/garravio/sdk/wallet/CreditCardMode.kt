package com.garravio.sdk.wallet

/** The name AddCreditCardFragment uses for [AddCreditCardMode]. */
typealias CreditCardMode = AddCreditCardMode
