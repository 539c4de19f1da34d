/*
 * Gson fills this from carousel JSON by the serialized names; every field is nullable, so any
 * absent key stays null.
 */
package app.header.model

import banner.CarouselMaterial
import com.google.gson.annotations.SerializedName

data class CarouselItemResponse(
    @SerializedName(value = "materialId") val materialId: String?,
    @SerializedName(value = "materialKey") val materialKey: String?,
    @SerializedName(value = "materialList") val materialList: List<CarouselMaterial>?,
)
