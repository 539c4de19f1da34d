package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

// 配送方式事件

@JsiHandler(method = BridgeMethod.Tracking, eventName = "ShippingMethod")
data class ShippingMethodEvent(
    @SerializedName("shippingMethod")
    val shippingMethod: String?
)
