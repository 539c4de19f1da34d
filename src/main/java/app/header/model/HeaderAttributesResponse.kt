package app.header.model

import banner.StaticBanner
import com.google.gson.annotations.SerializedName

/**
 * Attributes of the header.
 * */
data class HeaderAttributesResponse(
    @SerializedName(value = "isFirstView") val isFirstView: Boolean?,
    @SerializedName(value = "staticBanner") val staticBanner: StaticBanner?,
    @SerializedName(value = "unlimitedHeightCarouselItems") val unlimitedHeightCarouselItems: UnlimitedHeightCarouselItemResponse?,
    @SerializedName(value = "customLinkListMenu") val customLinkListMenu: List<Any>?,
    @SerializedName(value = "carouselItems") val carouselItems: CarouselItemResponse?,
    @SerializedName(value = "topMessageData") val topMessageData: TopMessageDataResponse?,
)
