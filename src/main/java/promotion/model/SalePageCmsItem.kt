/*
 * Gson maps this class from a sale page item in CMS data: identity, title and pictures, prices,
 * stock and status, pair pricing, display tags and a list of PricePromotionCmsResponse entries.
 * Every field is a nullable val that defaults to null. It overrides none of equals, hashCode or
 * toString, so two items are equal only when they are the same instance.
 */
package promotion.model

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

class SalePageCmsItem {
    @SerializedName("salePageId")
    val salePageId: Int? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("price")
    val price: BigDecimal? = null

    @SerializedName("picUrl")
    val picUrl: String? = null

    @SerializedName("dynamicPicUrl")
    val dynamicPicUrl: String? = null

    @SerializedName("isDynamicPic")
    val isDynamicPic: Boolean? = null

    @SerializedName("picList")
    val picList: List<String>? = null

    @SerializedName("suggestPrice")
    val suggestPrice: BigDecimal? = null

    @SerializedName("sellingQty")
    val sellingQty: Int? = null

    @SerializedName("isSoldOut")
    val isSoldOut: Boolean? = null

    @SerializedName("statusDef")
    val statusDef: String? = null

    @SerializedName("salePageCode")
    val salePageCode: String? = null

    @SerializedName("sellingStartDateTime")
    val sellingStartDateTime: Long? = null

    @SerializedName("soldOutActionType")
    val soldOutActionType: String? = null

    @SerializedName("priceDisplayType")
    val priceDisplayType: PriceDisplayType? = null

    @SerializedName("pairsPrice")
    val pairsPrice: BigDecimal? = null

    @SerializedName("pairsPoints")
    val pairsPoints: Int? = null

    @SerializedName("displayTags")
    val displayTags: List<DisplayTagGroup>? = null

    /**
     * Each entry uses the PricePromotionCmsResponse mapping. A missing key leaves this list null
     * rather than empty.
     */
    @SerializedName("promotionPrices")
    val promotionPrices: List<PricePromotionCmsResponse>? = null

    @SerializedName("isRestricted")
    val isRestricted: Boolean? = null
}
