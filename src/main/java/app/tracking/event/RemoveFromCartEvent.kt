package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

// 移除購物車事件

@JsiHandler(method = BridgeMethod.Tracking, eventName = "RemoveFromCart")
data class RemoveFromCartEvent(
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("skuName")
    val skuName: String?,
    @SerializedName("quantity")
    val quantity: Long?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
