package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The wallet settings' payment-method part (WalletSettings.paymentMethodSetting): the extra card
 * providers the add-card sheet offers besides the default credit card, and the banks that take
 * instalments (OpenInstalmentFragment lists them).
 */
data class PaymentMethodSetting(
    @Json(name = "extraCardBindProviders") val extraCardBindProviders: List<ExtraCardBindProvider> = emptyList(),
    @Json(name = "instalmentSupportedBanks") val instalmentSupportedBanks: List<String>? = null,
)
