/*
 * Carries a multipass token and a verified flag as JSON, and toString prints both under the label
 * LoginData.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class MultipassLoginRequest(
    @Json(name = "multipassToken")
    val multipassToken: String,
    @Json(name = "verified")
    val verified: Boolean
) : RequestBase() {
    override fun toString(): String = "LoginData(multipassToken=$multipassToken, verified=$verified)"
}
