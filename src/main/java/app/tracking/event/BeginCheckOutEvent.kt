package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Payload of the "BeginCheckOut" tracking call. Any field, including telreMex, may be null
 * when the page omits it.
 */
@JsiHandler(eventName = "BeginCheckOut", method = BridgeMethod.Tracking)
data class BeginCheckOutEvent(
    @SerializedName("telreMex")     val telreMex: List<TrackingSalePage>?,
    @SerializedName("totalPayment")     val totalPayment: Double?,
    @SerializedName("subTotalPayment")  val subTotalPayment: Double?,
    @SerializedName("totalQty")         val totalQty: Int?,
    @SerializedName("ver")              val ver: String?,
)
