/*
 * Describes the payload of a completed-purchase tracking call: sale pages, quantity, coupon use,
 * shipping and payment choices, totals and a transaction id, mapped by Gson from matching JSON
 * keys.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Registers this type as EcommercePurchase on the Tracking bridge method; every field is nullable,
 * and money values are Doubles, unlike the BigDecimal price in CheckoutProgressEvent.Product.
 */
@JsiHandler(eventName = "EcommercePurchase", method = BridgeMethod.Tracking)
data class EcommercePurchaseEvent(
    @SerializedName("telreMex")           val telreMex: List<TrackingSalePage>?,
    @SerializedName("totalQty")               val totalQty: Int?,
    @SerializedName("isUsedCoupon")           val isUsedCoupon: Boolean?,
    @SerializedName("selectedCouponSlaveId")  val selectedCouponSlaveId: String?,
    @SerializedName("shippingFee")            val shippingFee: Double?,
    @SerializedName("totalPayment")           val totalPayment: Double?,
    @SerializedName("payTypeName")            val payTypeName: String?,
    @SerializedName("shippingTypeName")       val shippingTypeName: String?,
    @SerializedName("transactionId")          val transactionId: String?,
    @SerializedName("discount")               val discount: Double?,
    @SerializedName("ver")                    val ver: String?,
)
