/*
 * Mutable Moshi-mapped deposit settings: the upper, lower and total limits default to zero when
 * absent, and the options and currency default to null; only this module can construct it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuesSettings internal constructor(
    @Json(name = "depositUpperLimit")
    var depositUpperLimit: Int = 0,
    @Json(name = "depositLowerLimit")
    var depositLowerLimit: Int = 0,
    @Json(name = "depositTotalLimit")
    var depositTotalLimit: Int = 0,
    @Json(name = "depositOptions")
    var depositOptions: List<Int>? = null,
    @Json(name = "currency")
    var currency: String? = null,
)
