/*
 * Moshi model holding a mutable, non-null resultCode, typed as WalletCallbacks.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletCallbacks

data class TriggerAppCloseData(
    @field:Json(name = "resultCode")
    var resultCode: String
) : WalletCallbacks
