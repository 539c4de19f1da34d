package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import com.squareup.moshi.Json

/**
 * The member's payment methods (WalletApi.getPaymentMethods): the cards and stored values the pay
 * pages list, each a PaymentMethod.
 */
data class PaymentMethodData(
    @Json(name = "items") val items: List<PaymentMethod> = emptyList(),
) : RequestBase()
