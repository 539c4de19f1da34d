/*
 * Token payload holding a mutable access token, which Moshi reads from accessToken.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.TokenData

data class TriggerAppTokenData(
  @Json(name = "accessToken")
  var accessToken: String
) : TokenData
