/*
 * Moshi-mapped request pairing an access token with a user, both mutable, on top of RequestBase.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class MultipassData(
    @Json(name = "accessToken")
    var accessToken: String,
    @Json(name = "user")
    var user: User
) : RequestBase()
