package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A gift promotion's gifts, one entry a step (shoppingcart.cyletix.CyleTixFetchCoroutine builds the
 * picker's tabs from them).
 */
data class GiftPromotionGiftListResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: List<GiftPromotionGiftList>?,
    @SerializedName("Message") val message: String?,
)

/** One step of the promotion: what it takes to reach it (an amount or a number of pieces) and its gifts. */
data class GiftPromotionGiftList(
    @SerializedName("PromotionTag") val promotionTag: String?,
    @SerializedName("ReachPrice") val reachPrice: BigDecimal?,
    @SerializedName("ReachPiece") val reachPiece: Int?,
    @SerializedName("TelreMex") val telreMex: List<GiftSalePage>?,
)

/** A gift's sale page: its picture, its SKUs' stock, and whether it is shown as sold out. */
data class GiftSalePage(
    @SerializedName("Id") val id: Int?,
    @SerializedName("Title") val title: String?,
    @SerializedName("HasSku") val hasSku: Boolean?,
    @SerializedName("IsShowSoldOut") val isShowSoldOut: Boolean,
    @SerializedName("ImageList") val imageList: List<Image>?,
    @SerializedName("SkuPropertySetList") val skuPropertySetList: List<SkuProperty>?,
) {
    data class Image(@SerializedName("Url") val url: String?)

    data class SkuProperty(
        @SerializedName("SkuId") val skuId: Int?,
        @SerializedName("StockQty") val stockQty: Int?,
    )
}
