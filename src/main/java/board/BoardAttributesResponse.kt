package board

import cms.attribute.SpaceInfo
import cms.attribute.TitleInfo
import com.google.gson.annotations.SerializedName

/** The attributes of a CMS board module (BoardA): its title and spacing. */
data class BoardAttributesResponse(
    @SerializedName("title") val title: TitleInfo? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)
