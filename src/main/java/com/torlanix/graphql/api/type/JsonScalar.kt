package com.torlanix.graphql.api.type

import com.google.gson.Gson

/**
 * A JSON scalar of a response, kept as its JSON text (jsonScalerValue) for Gson to parse into the
 * caller's own type. raw is what the JSON adapter produced: the JSON text itself, a decoded
 * map/list, or the app's RawJson wrapper around either.
 */
class JsonScalar(val raw: Any) {
    val jsonScalerValue: String
        get() {
            val value = unwrap(raw)
            return value as? String ?: gson.toJson(value)
        }

    companion object {
        private val gson = Gson()

        fun from(value: Any?): JsonScalar? = value?.let { it as? JsonScalar ?: JsonScalar(it) }

        /** The value inside app.timestamp.RawJson (its public raw field); anything else as is. */
        private fun unwrap(value: Any): Any =
            if (value.javaClass.name == "app.timestamp.RawJson") value.javaClass.getField("raw").get(value) ?: "null" else value
    }
}
