package app.jsbridge

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The owner that registered Jsi can receive the payload by 'OnJsiResult'.
 */
data class OnJsiPayload(
        @SerializedName("requestCode") val requestCode: String,
        @SerializedName("data") val data: JsonElement,
) {

    companion object {

        /**
         * Js function name the result script calls; it must match the name on the js side.
         */
        const val ON_JSI_RESULT = "onJsiResult"
    }
}
