/*
 * Gson model holding image width and height, each possibly null.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class ImageInfo(
    @SerializedName("width")
    var width: Int?,
    @SerializedName("height")
    var height: Int?,
)
