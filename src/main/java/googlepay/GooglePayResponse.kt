/*
 * JSON reply sent over the bridge for a Google Pay request; data is set only on SUCCESS.
 */
package googlepay

import com.google.gson.annotations.SerializedName

data class GooglePayResponse(
        @SerializedName("status")
        val status: GooglePayResponseStatus,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: GooglePaySelriVoResult?
)
