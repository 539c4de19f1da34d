/*
 * Gson maps the buy-again product block's attributes here. Every field is nullable because any key
 * may be missing from the JSON.
 */
package buyagain.response

import cms.attribute.SpaceInfo
import cms.attribute.TitleInfo
import com.google.gson.annotations.SerializedName

data class BuyAgainProductAAttributesResponse(

    @SerializedName("isFirstView")
    val isFirstView: Boolean?,

    @SerializedName("title")
    val title: TitleInfo?,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo?,

    @SerializedName("productListInfo")
    val productListInfo: ProductListInfo?,

) {

    /**
     * Holds only listDisplayCount from the productListInfo object.
     */
    data class ProductListInfo(

        @SerializedName("listDisplayCount")
        val listDisplayCount: Int?,
    )
}
