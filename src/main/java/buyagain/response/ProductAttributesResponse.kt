/*
 * Holds the Gson-mapped attributes of a product block. All fields are mutable and default to null,
 * so a no-argument constructor exists and missing keys stay null.
 */
package buyagain.response

import cms.attribute.SpaceInfo
import cms.attribute.TitleInfo
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

data class ProductAttributesResponse(

    @SerializedName("isFirstView")
    var isFirstView: Boolean? = null,

    @SerializedName("title")
    var title: TitleInfo? = null,

    @SerializedName("cardEdgeScale")
    var cardEdgeScale: CardEdgeScale? = null,

    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfo? = null,
)
