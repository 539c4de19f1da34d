/*
 * Carries the cart totals a page reports when it shows the cart.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Only totalPayment is declared non-nullable, but Gson does not enforce Kotlin nullability when it
 * reads JSON.
 */
@JsiHandler(eventName = "CartViewed", method = BridgeMethod.Tracking)
data class CartViewedEvent(
    @SerializedName("totalPayment") val totalPayment: Double,
    @SerializedName("totalQty")     val totalQty: Int?,
)
