package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Co-branded card data read from JSON.
 */
internal data class CoBrandedCardData(

    /**
     * API field `"name"`; null when absent.
     */
    @Json(name = "name") val name: String? = null
)
