/*
 * Holds order-side reservation attributes read by Gson; isFirstView is private, so code outside
 * the class cannot read it.
 */
package app.catering

import cateringinfo.SpaceInfo
import cateringinfo.TitleInfo
import com.google.gson.annotations.SerializedName

data class CateringReservationOrdersAttributesResponse(
    @SerializedName("isFirstView")
    private var isFirstView: Boolean? = null,
    @SerializedName("title")
    var title: TitleInfo? = null,
    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfo? = null
)
