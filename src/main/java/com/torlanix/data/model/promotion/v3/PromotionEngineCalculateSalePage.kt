package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A sale page line of a promotion engine's calculation (the promotion basket's lines): one SKU of a
 * sale page with its quantity, price and the texts the basket row shows, the promotion tags that put
 * it in a group of the promotion, the selling limit, and its points-pay pair when bought with points.
 * The add-to-cart state keeps a list of them; PromotionCalculateRequestBuilder builds them in this
 * order (the two unnamed slots it leaves null are the SKU's option text and the cart line's id); a copy with another
 * price is the promotion page's cart line at its paid price.
 */
@Parcelize
data class PromotionEngineCalculateSalePage(
    @SerializedName("Price") val price: BigDecimal,
    @SerializedName("Qty") var qty: Int,
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String?,
    @SerializedName("SkuDisplayTitle") val skuDisplayTitle: String?,
    @SerializedName("SaleProductTitle") val saleProductTitle: String?,
    @SerializedName("MaxQty") var maxQty: Int?,
    @SerializedName("SalePagePromotionTags") var salePagePromotionTags: List<String>?,
    @SerializedName("SkuOptionTitle") val skuOptionTitle: String?,
    @SerializedName("PairsPoints") val pairsPoints: Int?,
    @SerializedName("PairsPrice") val pairsPrice: BigDecimal?,
    @SerializedName("PointsPayId") val pointsPayId: Int?,
    @SerializedName("CartItemId") val cartItemId: Long?,
) : Parcelable {
    /** The member prices of the cart line's sale page (the promotion page's cart lines); not carried to other pages. */
    @IgnoredOnParcel
    @SerializedName("PromotionPriceList") val promotionPriceList: List<PricePromotionResponse>? = null
}
