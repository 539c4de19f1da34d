/*
 * Payload of the LaunchTalsaRo payment bridge event; Gson reads the nullable url field into it.
 */
package paymentevent

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@JsiHandler(
    eventName = "LaunchTalsaRo",
    method = BridgeMethod.Payment
)
data class LaunchTalsaRoEvent (
        @SerializedName("url")
        var url:String?
)
