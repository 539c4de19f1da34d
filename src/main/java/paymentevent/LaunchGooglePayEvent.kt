/*
 * Payload of the LaunchGooglePay payment bridge event; Gson parses totalPayment into a BigDecimal,
 * which may be null.
 */
package paymentevent

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@JsiHandler(
    eventName = "LaunchGooglePay",
    method = BridgeMethod.Payment
)
data class LaunchGooglePayEvent (
        @SerializedName("totalPayment")
        var totalPayment:BigDecimal?
)
