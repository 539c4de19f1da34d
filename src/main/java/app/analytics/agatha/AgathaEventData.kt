/*
 * Holds one key with a single typed value for Gson serialization; the factory fills only the value
 * field that matches the runtime type.
 */
package app.analytics.agatha

import com.google.gson.annotations.SerializedName

data class AgathaEventData(
    @SerializedName("key")
    val key: String,
    @SerializedName("stringValue")
    val stringValue: String? = null,
    @SerializedName("intValue")
    val intValue: Int? = null,
    @SerializedName("doubleValue")
    val doubleValue: Double? = null
) {
    companion object EventDataFactory {
        /**
         * Longs, Booleans and other types fall through to stringValue via toString, so 5L becomes
         * "5"; a null value leaves all three value fields null.
         */
        fun create(value: Any?, key: String) = when (value) {
            is Int -> AgathaEventData(key = key, intValue = value)
            is Float -> AgathaEventData(key = key, doubleValue = value.toDouble())
            is Double -> AgathaEventData(key = key, doubleValue = value)
            is String -> AgathaEventData(key = key, stringValue = value)
            else -> AgathaEventData(key = key, stringValue = value?.toString())
        }
    }
}
