/*
 * Holds the same three nullable Gson fields as CarouselItemResponse, read from the
 * unlimitedHeightCarouselItems key of the header attributes.
 */
package app.header.model

import banner.CarouselMaterial
import com.google.gson.annotations.SerializedName

data class UnlimitedHeightCarouselItemResponse(
    @SerializedName(value = "materialId") val materialId: String?,
    @SerializedName(value = "materialKey") val materialKey: String?,
    @SerializedName(value = "materialList") val materialList: List<CarouselMaterial>?
)
