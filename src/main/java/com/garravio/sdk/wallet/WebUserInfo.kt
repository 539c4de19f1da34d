package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The user info the card form's web page asks for: the wallet access token and the member's card number. */
data class WebUserInfo(
    @field:Json(name = "token") val token: String,
    @field:Json(name = "cardNumber") val cardNumber: String?
)

/** The card form page's own info: how the card is added (AddCreditCardMode's name) and the payment method it is for. */
data class WebCreditCardPageInfo(
    @field:Json(name = "addCardType") val addCardType: String,
    @field:Json(name = "paymentMethodUuid") val paymentMethodUuid: String?
)
