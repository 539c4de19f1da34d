/*
 * Gson model for one materialList entry; JSON keys imageUrlMobile and mobileImageInfo map onto
 * imageUrl and imageInfo, and every field is nullable since Gson leaves missing keys null.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaItem(
    @SerializedName("itemKey")
    var itemKey: String?,
    @SerializedName("imageUrlMobile")
    var imageUrl: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("linkUrl")
    var linkUrl: String?,
    @SerializedName("adsCloseType")
    var adsCloseType: String?,
    @SerializedName("countdownSeconds")
    var countdownSeconds: Int?,
    @SerializedName("mobileImageInfo")
    var imageInfo: ImageInfo?,
    @SerializedName("updateTimestamp")
    var updateTimestamp: String?,
    @SerializedName("displayFrequencyPerDay")
    var displayFrequencyPerDay: Int?,
)
