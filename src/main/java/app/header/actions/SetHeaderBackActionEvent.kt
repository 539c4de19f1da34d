package app.header.actions

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Sets the icon and the action of the header's back button.
 */
@JsiHandler(eventName = "HeaderBackAction", method = BridgeMethod.SetApp)
internal data class SetHeaderBackActionEvent(
    @SerializedName("icon") val icon: HeaderBackAction,
    @SerializedName("action") val action: HeaderBackSource,
)
