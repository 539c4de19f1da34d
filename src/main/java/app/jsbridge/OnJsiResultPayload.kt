package app.jsbridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The result sent from the js side. The request code identifies the waiting request.
 */
data class OnJsiResultPayload(
    @SerializedName("data") val data: JsonObject? = null,
    @SerializedName("requestCode") val requestCode: String? = null,
)
