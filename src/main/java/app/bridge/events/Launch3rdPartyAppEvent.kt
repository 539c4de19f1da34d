package app.bridge.events

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
進入第三方 APP
 */
@JsiHandler(eventName = "Launch3rdPartyApp", method = BridgeMethod.TriggerApp)
data class Launch3rdPartyAppEvent(
    @SerializedName("appName") var appName: String
)
