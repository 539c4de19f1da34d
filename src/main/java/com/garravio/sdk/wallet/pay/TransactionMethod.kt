package com.garravio.sdk.wallet.pay

import app.wallet.ui.DefaultCardItem
import app.wallet.ui.PaymentState

/** The method selection's name for a transaction method, [PaymentState]. */
typealias TransactionMethod = PaymentState

/** The method selection's name for a credit card method, [DefaultCardItem]. */
typealias CreditCardMethod = DefaultCardItem
