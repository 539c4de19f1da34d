/*
 * Payload of the LaunchWeChatPay payment bridge event, holding launchUrl and payChannelUrl as Gson
 * reads them; both may be null.
 */
package paymentevent

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@JsiHandler(
    eventName = "LaunchWeChatPay",
    method = BridgeMethod.Payment
)
data class LaunchWeChatPayEvent (
        @SerializedName("launchUrl")
        var launchUrl:String?,
        @SerializedName("payChannelUrl")
        var payChannelUrl:String?
)
