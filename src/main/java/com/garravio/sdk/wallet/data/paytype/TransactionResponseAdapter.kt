/*
 * Turns a JSON object that Moshi has already read into a map into a TransactionResponse, taking
 * each field by key and using "" or 0 when it is missing or of another type. Two selector fields
 * then steer the nested payloads. payType picks the class that payTypeData is decoded into.
 * channel decides whether transactionTypeData is decoded at all. Shared placeholder instances
 * stand in otherwise.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.CreditCardTransactionData
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.wallet.ui.DefaultWalletState
import app.wallet.ui.NoOpMarker

class TransactionResponseAdapter {

    /**
     * A private Moshi with only reflection-based Kotlin adapters, used to turn the raw nested
     * values into typed objects.
     */
    private val moshi = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TransactionResponse {
        val status   : String = json["status"] as? String ?: ""
        val tradeId  : String = json["tradeId"] as? String ?: ""
        // Numbers arrive in the map as Double, so the Int adapter converts them. A missing or null
        // amount yields null here and then 0.
        val amount   : Int    = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
        val currency : String = json["currency"] as? String ?: ""
        val pmUuid   : String = json["paymentMethodUuid"] as? String ?: ""
        val txId     : String = json["walletTransactionId"] as? String ?: ""
        val payType  : String = json["payType"] as? String ?: ""
        val payTypeJspn = json["payTypeData"]
        val finishedAt : String = json["finishedAt"] as? String ?: ""
        val channel : String = json["channel"] as? String ?: ""
        val transactionTypeDataJspn = json["transactionTypeData"]

        return  TransactionResponse(
            status = status,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = pmUuid,
            walletTransactionId = txId,
            payType = payType,
            payTypeData = when {
                // For example, a payType that resolves to StoredValue decodes payTypeData as
                // StoredValuePayTypeData. A null decode, or any unmatched pay type, gives
                // DefaultWalletState.INSTANCE.
                PayType.StoredValue == PayType.fromName(payType)-> moshi.adapter(StoredValuePayTypeData::class.java)
                    .fromJsonValue(payTypeJspn) ?: DefaultWalletState.INSTANCE

                PayType.CreditCard == PayType.fromName(payType) ->
                    moshi.adapter(CreditCardPayTypeData::class.java)
                    .fromJsonValue(payTypeJspn) ?: DefaultWalletState.INSTANCE

                else-> DefaultWalletState.INSTANCE
            },
            finishedAt = finishedAt,
            channel = channel,
            transactionTypeData = when {
                // Only the Online channel decodes transactionTypeData, always as
                // CreditCardTransactionData. Every other channel gets NoOpMarker.INSTANCE.
                Channel.Online == Channel.fromName(channel)-> moshi.adapter(CreditCardTransactionData::class.java)
                    .fromJsonValue(transactionTypeDataJspn) ?: NoOpMarker.INSTANCE

                else-> NoOpMarker.INSTANCE
            }
        )

    }

    @ToJson
    fun toJson(transaction: TransactionResponse): String? {
        return transaction.toString()
    }

}
