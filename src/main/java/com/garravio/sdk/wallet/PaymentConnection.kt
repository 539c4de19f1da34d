package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * An id a payment method is connected to (PaymentMethod.connections): its kind (a CardIdType
 * name, e.g. MembershipCard) and the id itself; the stored-value page keeps the non-empty ones.
 */
data class PaymentConnection(
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") val value: String? = null,
)
