/*
 * Moshi model carrying an optional depositChannel string, typed as a WalletConfig.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletConfig

data class DepositRecommendation(
    @field:Json(name = "depositChannel")
    val depositChannel: String? = null
): WalletConfig
