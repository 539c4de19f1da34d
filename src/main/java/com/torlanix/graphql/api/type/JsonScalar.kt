package com.torlanix.graphql.api.type

import com.google.gson.Gson

/**
 * A JSON scalar of a response, kept as its JSON text (jsonScalerValue) for Gson to parse into the
 * caller's own type; raw is the value the JSON adapter produced.
 */
class JsonScalar(val raw: Any) {
    val jsonScalerValue: String
        get() = raw as? String ?: gson.toJson(raw)

    companion object {
        private val gson = Gson()

        fun from(value: Any?): JsonScalar? = value?.let { it as? JsonScalar ?: JsonScalar(it) }
    }
}
