package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

// 選擇內容事件

@JsiHandler(method = BridgeMethod.Tracking, eventName = "SelectContent")
data class SelectContentEvent(
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("contentLink")
    val contentLink: String?
)
