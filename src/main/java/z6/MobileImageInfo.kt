package z6

import com.google.gson.annotations.SerializedName

/** The size (px) of a CMS material's mobile image; either may be absent. */
data class MobileImageInfo(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
)
