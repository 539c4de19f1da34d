/*
 * Decodes a payment method from a JSON map for Moshi. It uses the same pay-type switch as
 * PayResponseAdapter, plus a list of PaymentConnection entries. Flags default to false and strings
 * to empty, and any exception replaces the whole record with PaymentMethod()'s defaults.
 */
package com.garravio.sdk.wallet.data.paytype

import app.wallet.ui.DefaultWalletState
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentConnection
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PayTypeDataAdapter {
    @JvmField
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @JvmField
    val connectionsAdapter: JsonAdapter<List<PaymentConnection>> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentConnection::class.java))

    @FromJson
    fun fromJson(json: Map<String, Any?>): PaymentMethod {
        return try {
            val uuid = json["uuid"] as? String ?: ""
            val payType = json["payType"] as? String ?: ""
            val payTypeData = json["payTypeData"]
            // Only real JSON booleans count here, so a string "true" reads as false.
            val isDefault = json["isDefault"] as? Boolean ?: false
            val isExpired = json["isExpired"] as? Boolean ?: false
            val bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: ""
            val confirmedPayType = PayType.PayTypeCompanion.find(payType)
            val confirmedPayTypeData = when (confirmedPayType) {
                PayType.StoredValue ->  moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultWalletState.INSTANCE
                PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeData) ?: DefaultWalletState.INSTANCE
                else -> DefaultWalletState.INSTANCE
            }
            // Absent or null connections give an empty list, while a malformed entry throws and is
            // caught below.
            val connections = connectionsAdapter.fromJsonValue(json["connections"]) ?: emptyList()
            PaymentMethod(uuid, payType, confirmedPayTypeData, isDefault, isExpired, bundledUtcDateTime, connections)
        } catch (e: Exception) {
            // Returns the no-arg defaults, which discards even fields that had decoded without
            // error.
            PaymentMethod()
        }
    }

    @ToJson
    fun toJson(paymentMethod: PaymentMethod): String = paymentMethod.toString()

}
