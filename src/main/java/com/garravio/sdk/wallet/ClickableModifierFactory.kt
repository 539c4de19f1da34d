package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The body voiding a payment method (WalletApi.voidPaymentMethod, DeletePaymentMethodCoroutine): its grant. */
data class ClickableModifierFactory(
    @Json(name = "grant") val grant: GrantCode,
)
