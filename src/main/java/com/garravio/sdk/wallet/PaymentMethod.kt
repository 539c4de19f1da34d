/*
 * Moshi model of one payment method whose JSON keys match the property names; every field has a
 * default, so missing keys become empty strings, false, an empty list or the default wallet state.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DefaultWalletState
import app.wallet.ui.WalletState
import com.squareup.moshi.Json

data class PaymentMethod(
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "payType") val payType: String = "",
    @Json(name = "payTypeData") val payTypeData: WalletState = DefaultWalletState.INSTANCE,
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isExpired") val isExpired: Boolean = false,
    @Json(name = "bundledUtcDateTime") val bundledUtcDateTime: String = "",
    @Json(name = "connections") val connections: List<PaymentConnection> = emptyList()
)
