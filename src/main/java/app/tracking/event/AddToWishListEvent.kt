/*
 * Holds the payload of a wish-list tracking call, which Gson decodes from JSON keys that match the
 * property names.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * Registers this type as AddToWishList on the Tracking bridge method; any missing key leaves its
 * field null.
 */
@JsiHandler(eventName = "AddToWishList", method = BridgeMethod.Tracking)
data class AddToWishListEvent(
    @SerializedName("itemId")       val itemId: String?,
    @SerializedName("itemName")     val itemName: String?,
    @SerializedName("viewType")     val viewType: String?,
    @SerializedName("price")        val price: Double?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl")     val imageUrl: String?,
)
