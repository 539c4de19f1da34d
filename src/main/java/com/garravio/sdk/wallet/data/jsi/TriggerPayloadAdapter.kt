/*
 * Decodes trigger events for Moshi. The eventType name is resolved through
 * TriggerEventType.TriggerEventTypeLookup, and data is decoded as TriggerAppTokenData for
 * UpdateToken or as TriggerAppCloseData for CloseWallet.
 */
package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.TriggerAppCloseData
import com.garravio.sdk.wallet.TriggerAppTokenData
import com.garravio.sdk.wallet.TriggerPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class TriggerPayloadAdapter {
    @JvmField
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Suppress("UNCHECKED_CAST")
    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload {
        return try {
            val eventTypeName = (json["eventType"] as? String).orEmpty()
            val eventData = json["data"]
            val eventType =  TriggerEventType.TriggerEventTypeLookup.find(eventTypeName)
            val data = when (eventType) {
                TriggerEventType.UpdateToken -> moshi.adapter(TriggerAppTokenData::class.java).fromJsonValue(eventData)
                TriggerEventType.CloseWallet -> moshi.adapter(TriggerAppCloseData::class.java).fromJsonValue(eventData)
                else -> null
            }
            // The raw eventTypeName is kept even when lookup finds nothing, so unknown events
            // arrive with null data.
            TriggerPayload(eventTypeName, data)
        } catch (e: Exception) {
            // Any decoding failure gives an empty name and null data.
            TriggerPayload("", null)
        }
    }

    @ToJson
    fun toJson(bundleData: TriggerPayload): String = bundleData.toString()

}
