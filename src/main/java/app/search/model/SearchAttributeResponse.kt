/*
 * Gson maps this response, whose three fields are null when missing; the searchInfo property is
 * read from the JSON key searchInputInfo.
 */
package app.search.model

import app.space.model.SpaceInfo
import app.space.model.TitleInfo
import com.google.gson.annotations.SerializedName

data class SearchAttributeResponse(

    @SerializedName("title")
    val title: TitleInfo? = null,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo? = null,

    @SerializedName("searchInputInfo")
    val searchInfo: SearchInfo? = null

) {
    override fun toString(): String =
        "SearchAttributeResponse(title=$title, spaceInfo=$spaceInfo, searchInfo=$searchInfo)"
}
