/*
 * Payload of the Launch2C2P payment bridge event; Gson reads the nullable launchUrl field into it.
 */
package paymentevent

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@JsiHandler(
    eventName = "Launch2C2P",
    method = BridgeMethod.Payment
)
data class Launch2C2PEvent(
    @SerializedName("launchUrl")
    var launchUrl: String?
)
