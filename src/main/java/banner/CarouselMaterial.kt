package banner

import com.google.gson.annotations.SerializedName
import z6.MobileImageInfo

/**
 * One picture of a CMS banner or carousel: the image (a path under the page's image route), its
 * size, its caption and the link a tap opens.
 */
data class CarouselMaterial(
    @SerializedName("itemKey") val itemKey: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("imageUrlMobile") val imageUrlMobile: String? = null,
    @SerializedName("mobileImageInfo") val mobileImageInfo: MobileImageInfo? = null,
    @SerializedName("linkUrl") val linkUrl: String? = null,
    @SerializedName("isPresetImage") val isPresetImage: Boolean? = null,
)
