/*
 * One named, timestamped event with optional key/value entries, serialized by Gson under the
 * annotated names.
 */
package app.analytics.agatha

import com.google.gson.annotations.SerializedName

data class AgathaLog(
    @SerializedName("event")
    val event: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("data")
    val data: List<AgathaEventData>?
)
