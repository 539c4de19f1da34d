package app.wallet.ui

/** The name the pay code poll and the cart's wallet result listener use for [com.garravio.sdk.wallet.TransactionIdType]. */
typealias RxUtils = com.garravio.sdk.wallet.TransactionIdType
