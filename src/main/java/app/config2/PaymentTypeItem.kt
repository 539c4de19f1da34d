package app.config2

import com.google.gson.annotations.SerializedName

/** A payment method the shop offers; type is a PaymentType constant's name, url its pay page's address. */
data class PaymentTypeItem(
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
    /** The Android package of the app that takes the method's links (checked before handing a link over). */
    @SerializedName("packageName") val packageName: String = "",
)
