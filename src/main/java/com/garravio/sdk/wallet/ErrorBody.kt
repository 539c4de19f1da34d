/*
 * Models an error response body and turns JSON text into one with Moshi. Parsing never throws: it
 * falls back to a SystemError body with the default wallet event when no body can be read.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DefaultWalletEvent
import app.wallet.ui.WalletEvent
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class ErrorBody(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: WalletEvent,
) {
    /** [errorCode] as most of the wallet's error handlers read it. */
    val code: String get() = errorCode

    object ErrorBodyParser {
        /**
         * Builds a new Moshi instance on each call. ErrorBodyAdapter is registered before the
         * reflective Kotlin factory, so Moshi checks it first.
         */
        fun parse(json: String?): ErrorBody {
            val fallbackData = DefaultWalletEvent.INSTANCE
            return try {
                val moshi = Moshi.Builder().apply {
                    add(ErrorBodyAdapter())
                    add(KotlinJsonAdapterFactory())
                }.build()
                val adapter = moshi.adapter(ErrorBody::class.java)
                // A null input, or a JSON literal null that fromJson returns as null, gives the
                // fallback body.
                json?.let { adapter.fromJson(it) }
                    ?: ErrorBody("SystemError", "no error data", fallbackData)
            } catch (e: Exception) {
                // Malformed or mismatched JSON ends up here with the same fallback.
                ErrorBody("SystemError", "no error data", fallbackData)
            }
        }
    }
}
