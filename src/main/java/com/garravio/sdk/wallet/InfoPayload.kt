/*
 * Carries one nullable event type read from the JSON key eventType, with equality, hash and string
 * form built on that single field.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
class InfoPayload {

    @Json(name = "eventType")
    var eventType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoPayload) return false

        if (eventType != other.eventType) return false

        return true
    }

    /**
     * A null eventType hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = eventType.hashCode()

    override fun toString(): String = "InfoPayload(eventType=$eventType)"
}
