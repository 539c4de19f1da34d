package blog

import cms.attribute.SpaceInfo
import cms.attribute.TitleInfo
import com.google.gson.annotations.SerializedName

/** The attributes of a CMS blog module (BlogA, BlogB): its title and spacing. */
data class BlogAttributesResponse(
    @SerializedName("title") val title: TitleInfo? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null,
)

typealias BlogAAttributesResponse = BlogAttributesResponse
typealias BlogBAttributesResponse = BlogAttributesResponse
