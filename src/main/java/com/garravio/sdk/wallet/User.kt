/*
 * Moshi-mapped user record extending RequestBase; uuid defaults to an empty string, while the
 * profile, status and bundles fields default to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class User(
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "profile") val profile: Profile2? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "bundles") val bundles: List<BundleData>? = null
) : RequestBase()
