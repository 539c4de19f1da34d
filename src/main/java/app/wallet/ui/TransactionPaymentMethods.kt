package app.wallet.ui

/** The confirm-to-pay page's name for [TransactionPaymentMethod] (its methods and whether a usable card exists). */
internal typealias TransactionPaymentMethods = TransactionPaymentMethod
