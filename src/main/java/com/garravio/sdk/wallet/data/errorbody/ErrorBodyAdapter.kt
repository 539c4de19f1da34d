/*
 * Decodes error bodies for Moshi into ErrorBody. The data field is decoded as
 * PasscodeEnterErrorData only for the two passcode error codes, and every other code carries
 * DefaultWalletEvent.INSTANCE.
 */
package com.garravio.sdk.wallet.data.errorbody

import app.wallet.ui.DefaultWalletEvent
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ErrorBodyAdapter {
    @JvmField
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody {
        return try {
            val errorCode = json["errorCode"] as? String ?: ""
            val message = json["message"] as? String ?: ""
            val data = json["data"]
            val errorData = if (errorCode == "UserPasscodeIncorrect" || errorCode == "PasscodeRestricted") moshi.adapter(PasscodeEnterErrorData::class.java).fromJsonValue(data) else null
            ErrorBody(errorCode, message, errorData ?: DefaultWalletEvent.INSTANCE)
        } catch (e: Exception) {
            // Any exception while decoding becomes a SystemError body with an empty message, so
            // callers still get an ErrorBody.
            ErrorBody("SystemError", "", DefaultWalletEvent.INSTANCE)
        }
    }

    @ToJson
    fun toJson(errorBody: ErrorBody): String = errorBody.toString()
}
