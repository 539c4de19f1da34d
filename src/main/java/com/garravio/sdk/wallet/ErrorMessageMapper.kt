package com.garravio.sdk.wallet

/** The name the add-credit-card sheet uses for its errors, [CardEntryError]. */
typealias ErrorMessageMapper = CardEntryError
