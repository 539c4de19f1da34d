package com.garravio.sdk.wallet

/** The name the stored-value view model uses for its page outcome, [PaymentState] (pageError). */
typealias OnlineState = PaymentState
