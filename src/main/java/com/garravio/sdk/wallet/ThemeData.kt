/*
 * Theme model with a default for every field, so it can be built with no arguments; colours then
 * take WalletColor's defaults.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import com.squareup.moshi.Json

data class ThemeData(
    @Json(name = "appName") val appName: String = "",
    @Json(name = "walletName") val walletName: String = "",
    @Json(name = "logo") val logoUrl: String = "",
    @Json(name = "color") val color: WalletColor = WalletColor(),
    @Json(name = "icon") val icon: WalletIcon = WalletIcon(),
) : RequestBase()
