/*
 * Moshi-mapped response that carries a redirect URL read from the JSON field redirectUrl.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import com.squareup.moshi.Json

data class PaymentMethodResponse(
    @field:Json(name = "redirectUrl")
    var redirectUrl: String
) : RequestBase() {

    override fun toString(): String {
        return "PaymentResponse(redirectUrl=" + redirectUrl + ')'
    }
}
