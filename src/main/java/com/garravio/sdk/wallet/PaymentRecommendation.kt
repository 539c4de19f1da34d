/*
 * Moshi-mapped wallet config carrying an optional recommended pay type string, null when absent.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletConfig

data class PaymentRecommendation(
    @Json(name = "payType")
    val payType: String? = null,
) : WalletConfig
