package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** A wallet user's profile (User.profile): the phone the wallet's verify pages show and the user's e-invoice carrier code. */
data class Profile2(
    @Json(name = "cellphone") val cellphone: String? = null,
    @Json(name = "carrierCode") val carrierCode: String? = null,
)
