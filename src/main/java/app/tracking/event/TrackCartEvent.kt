package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

// 購物車追蹤事件

@JsiHandler(method = BridgeMethod.Tracking, eventName = "TrackCart")
data class TrackCartEvent(
    @SerializedName("cartItemList")
    val cartItemList: List<SimpleTrackingSalePage>
)
