/*
 * Builds a payment response from a JSON map for Moshi. Each field is read with a default for
 * missing or mistyped values, and payTypeData is decoded according to the resolved pay type.
 * Unlike the other adapters here, fromJson has no try/catch, so an exception from a nested adapter
 * reaches the caller.
 */
package com.garravio.sdk.wallet.data.paytype

import app.wallet.ui.DefaultWalletState
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayResponse as PaymentResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PayResponseAdapter {
    @JvmField
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Suppress("UNCHECKED_CAST")
    @FromJson
    fun fromJson(json: Map<String, Any?>): PaymentResponse {
        // Only paymentUrl stays nullable, and every other string field defaults to empty.
        val paymentUrl = json["paymentUrl"] as? String
        val status = json["status"] as? String ?: ""
        val tradeId = json["tradeId"] as? String ?: ""
        // Numbers in a decoded map arrive as Double, so the Int adapter converts them: 1500.0
        // becomes 1500, while an absent or null amount gives 0.
        val amount = moshi.adapter(Int::class.java).nullSafe().fromJsonValue(json["amount"]) ?: 0
        val currency = json["currency"] as? String ?: ""
        val paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
        val walletTransactionId = json["walletTransactionId"] as? String ?: ""
        val payType = json["payType"] as? String ?: ""

        val payTypeData = json["payTypeData"]
        val finishedAtString = json["finishedAt"] as? String ?: ""
        val redirectUrl =  json["redirectUrl"] as? String ?: ""
        // An unrecognised payType yields DefaultWalletState.INSTANCE, as does null payTypeData for
        // a known type.
        val confirmedPayType = PayType.PayTypeCompanion.find(payType)
        val confirmedPayTypeData = when (confirmedPayType) {
            PayType.StoredValue ->  moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultWalletState.INSTANCE
            PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultWalletState.INSTANCE
            else -> DefaultWalletState.INSTANCE
        }

        // The argument order must match PaymentResponse's constructor, and payType is passed as
        // the raw string beside the decoded data.
        return PaymentResponse(paymentUrl, status, tradeId, amount, currency, paymentMethodUuid, walletTransactionId, payType, confirmedPayTypeData, finishedAtString, redirectUrl)
    }

    @ToJson
    fun toJson(payResponse: PaymentResponse): String = payResponse.toString()
}
