/*
 * Models a report of one checkout step: its number, title and version, plus the products in play,
 * each decoded from JSON by Gson.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Registers this type as CheckoutProgress on the Tracking bridge method; products may be null or
 * empty.
 */
@JsiHandler(eventName = "CheckoutProgress", method = BridgeMethod.Tracking)
data class CheckoutProgressEvent(
    @SerializedName("step")     val step: Int?,
    @SerializedName("title")    val title: String?,
    @SerializedName("ver")      val ver: String?,
    @SerializedName("products") val products: List<Product>?,
) {
    /**
     * Product reads its identifier from the JSON key id into productId. Its price is a BigDecimal,
     * so Gson keeps the decimal digits exactly rather than rounding them through a Double.
     */
    data class Product(
        @SerializedName("imageUrl")   val imageUrl: String?,
        @SerializedName("id")         val productId: String?,
        @SerializedName("name")       val name: String?,
        @SerializedName("categoryId") val categoryId: String?,
        @SerializedName("price")      val price: BigDecimal?,
        @SerializedName("currency")   val currency: String?,
        @SerializedName("hasStock")   val hasStock: Boolean?,
        @SerializedName("stockQty")   val stockQty: Int?,
    )
}
