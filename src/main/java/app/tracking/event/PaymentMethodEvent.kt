/*
 * Reports which payment method the page selected.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Registers this type as PaymentMethod on the Tracking bridge; the value may be null.
 */
@JsiHandler(eventName = "PaymentMethod", method = BridgeMethod.Tracking)
data class PaymentMethodEvent(
    @SerializedName("paymentMethod") val paymentMethod: String?,
)
