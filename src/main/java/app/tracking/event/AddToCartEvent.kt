/*
 * Describes the JSON payload a web page sends for an add-to-cart tracking call; Gson fills each
 * property from the JSON key named in its SerializedName annotation.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Registers this type under the event name AddToCart on the Tracking bridge method; every field is
 * nullable, so any key the page omits arrives as null.
 */
@JsiHandler(eventName = "AddToCart", method = BridgeMethod.Tracking)
data class AddToCartEvent(
    @SerializedName("viewType")     val viewType: String?,
    @SerializedName("itemId")       val itemId: String?,
    @SerializedName("itemName")     val itemName: String?,
    @SerializedName("quantity")     val quantity: Long?,
    @SerializedName("price")        val price: Double?,
    @SerializedName("skuId")        val skuId: String?,
    @SerializedName("skuName")      val skuName: String?,
    @SerializedName("categoryId")   val categoryId: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl")     val imageUrl: String?,
    @SerializedName("currency")     val currency: String?,
)
