/*
 * Holds reservation attributes Gson reads from the keys title, contentInfo and spaceInfo; only
 * contentInfo defaults to an object rather than null.
 */
package app.catering

import cateringinfo.ContentInfo
import cateringinfo.SpaceInfo
import cateringinfo.TitleInfo
import com.google.gson.annotations.SerializedName

data class CateringReservationAttributesResponse(
    @SerializedName("title") val title: TitleInfo? = null,
    @SerializedName("contentInfo") val contentInfo: ContentInfo = ContentInfo(),
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null
)
