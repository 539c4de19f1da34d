package com.garravio.sdk.wallet

/** The name the stored-value page uses for the payment-method list answer, [PaymentMethodData]. */
typealias PaymentMethodListResponse = PaymentMethodData
