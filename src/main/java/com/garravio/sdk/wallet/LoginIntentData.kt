/*
 * Request body with an optional login intent id, multipass token and display cellphone, which
 * Moshi serializes under the same JSON key names.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

data class LoginIntentData(
        @Json(name = "loginIntentId")
        val loginIntentId: String? = null,

        @Json(name = "multipassToken")
        val multipassToken: String? = null,

        @Json(name = "displayCellphone")
        val displayCellphone: String? = null

) : RequestBase()
