package app.jsbridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The event sent from the js side. The request code identifies the waiting js side, so the
 * result can be sent back to it.
 */
data class JsiEventPayload(
    @SerializedName("eventType") val eventType: String?,
    @SerializedName("data") val data: JsonObject? = null,
    @SerializedName("requestCode") val requestCode: String? = null,
)
