package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import com.squareup.moshi.Json

/** A member's payment methods (WalletApi.getPaymentMethods; its readers go through [items]). */
data class PaymentMethodData(
    @Json(name = "items") val items: List<PaymentMethod> = emptyList(),
) : RequestBase()
