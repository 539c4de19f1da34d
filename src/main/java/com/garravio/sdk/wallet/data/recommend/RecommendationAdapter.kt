/*
 * Turns a map-shaped JSON object into RecommendationsData, where the "transactionType" string
 * selects whether "data" is decoded as a payment or a deposit recommendation. Unknown types and
 * null decodes give DefaultWalletConfig.INSTANCE. Any exception during the conversion yields a
 * result with a null transactionType.
 */
package com.garravio.sdk.wallet.data.recommend

import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.PaymentRecommendation
import com.garravio.sdk.wallet.RecommendationsData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.wallet.ui.DefaultWalletConfig
import app.wallet.ui.TransactionType

class RecommendationAdapter {
    private val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): RecommendationsData {
        return try {
            val recommendationType: String = json["transactionType"] as? String ?: ""
            // The same parsed value is stored in the result and drives the when below, so on the
            // success path both always agree.
            val transactionType = TransactionType.fromName(recommendationType)
            val recommendationJspn = json["data"]

            RecommendationsData(
                transactionType = transactionType,
                data = when(transactionType) {
                    // Decoding uses the private reflection-based Moshi. A JSON null data gives
                    // DefaultWalletConfig.INSTANCE instead.
                    TransactionType.Payment-> moshi.adapter(PaymentRecommendation::class.java)
                        .fromJsonValue(recommendationJspn) ?: DefaultWalletConfig.INSTANCE
                    TransactionType.Deposit-> moshi.adapter(DepositRecommendation::class.java)
                        .fromJsonValue(recommendationJspn) ?: DefaultWalletConfig.INSTANCE
                    else-> DefaultWalletConfig.INSTANCE
                }
            )
        } catch (e: Exception) {
            // Any parsing failure falls back to an empty recommendation
            RecommendationsData(
                transactionType = null,
                data = DefaultWalletConfig.INSTANCE
            )
        }
    }

    @ToJson
    fun toJson(data: RecommendationsData): String {
        return data.toString()
    }
}
