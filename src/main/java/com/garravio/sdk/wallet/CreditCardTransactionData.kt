package com.garravio.sdk.wallet

import app.wallet.ui.Marker2
import com.squareup.moshi.Json

/**
 * An online transaction's card (its "transactionTypeData", TransactionResponseAdapter): the issuer and the card
 * number's last four digits, as the stored-value success dialog shows them.
 */
data class CreditCardTransactionData(
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
) : Marker2
