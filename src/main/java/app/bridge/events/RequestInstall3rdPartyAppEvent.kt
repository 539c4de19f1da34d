package app.bridge.events

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
引導 Customer 安裝或更新第三方 APP
 */
@JsiHandler(eventName = "RequestInstall3rdPartyApp", method = BridgeMethod.TriggerApp)
data class RequestInstall3rdPartyAppEvent(
    @SerializedName("appName") var appName: String
)
