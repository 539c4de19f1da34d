/*
 * Moshi request body with a nullable transaction type and a required config stored under "data".
 */
package com.garravio.sdk.wallet

import app.wallet.ui.RequestBase
import app.wallet.ui.TransactionType
import app.wallet.ui.WalletConfig
import com.squareup.moshi.Json

data class RecommendationsData(
    @Json(name = "transactionType") val transactionType: TransactionType?,
    @Json(name = "data") val data: WalletConfig,
) : RequestBase()
