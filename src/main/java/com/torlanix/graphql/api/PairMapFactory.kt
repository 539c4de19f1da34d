package com.torlanix.graphql.api

import kotlin.jvm.internal.Intrinsics

object PairMapFactory {

    // Builds a single-entry map, then null-checks checkedValue under checkedName.
    fun toMap(
        name: String?,
        value: Map<*, *>?,
        checkedValue: String?,
        checkedName: String?
    ): Map<String?, Map<*, *>?> {
        // The map is built before the check, so a null checkedValue still throws but discards the
        // result.
        val result = mapOf(Pair(name, value))
        Intrinsics.checkParameterIsNotNull(checkedValue, checkedName)
        return result
    }
}
