/*
 * Gson reads the sale-pages-by-id answer: a return code, a message and a list of Data, one per
 * sale page. Each Data carries what a product card shows: pictures, prices and how to display
 * them, selling state, display tags and promotion prices. All three top-level fields default to
 * null, so building the class with no arguments gives an empty answer.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import java.math.BigDecimal

/**
 * Sale pages by id as the web API answers them (WebApiServiceKt.getTelreMexById): what a product
 * card shows of each, for the recommended lists (recommend.thirdparty.BaseRepo.getTelreMex).
 */
data class CmsSalePage(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<Data>? = null,
    @SerializedName("Message") val message: String? = null,
) {
    /**
     * salePageId is the only non-null field here; priceDisplayType is parsed by Gson as the enum
     * itself, so a value matching neither name becomes null rather than the Price fallback of
     * PriceDisplayType.from.
     */
    data class Data(
        @SerializedName("SalePageId") val salePageId: Int,
        @SerializedName("SalePageCode") val salePageCode: String?,
        @SerializedName("Title") val title: String?,
        @SerializedName("IsDynamicPic") val isDynamicPic: Boolean?,
        @SerializedName("DynamicPicUrl") val dynamicPicUrl: String?,
        @SerializedName("PicUrl") val picUrl: String?,
        @SerializedName("PicList") val picList: List<String>?,
        @SerializedName("IsSoldOut") val isSoldOut: Boolean?,
        @SerializedName("SellingStartDateTime") val sellingStartDateTime: TorlanixDate?,
        @SerializedName("IsComingSoon") val isComingSoon: Boolean?,
        @SerializedName("SuggestPrice") val suggestPrice: BigDecimal?,
        @SerializedName("Price") val price: BigDecimal?,
        @SerializedName("PriceDisplayType") val priceDisplayType: PriceDisplayType?,
        @SerializedName("PairsPrice") val pairsPrice: BigDecimal?,
        @SerializedName("PairsPoints") val pairsPoints: Int?,
        @SerializedName("SellingQty") val sellingQty: Int?,
        @SerializedName("StatusDef") val statusDef: String?,
        @SerializedName("SoldOutActionType") val soldOutActionType: String?,
        @SerializedName("DisplayTags") val displayTags: List<DisplayTagGroup>?,
        @SerializedName("PromotionPriceList") val promotionPriceList: List<PricePromotionResponse>?,
        @SerializedName("IsRestricted") val isRestricted: Boolean?,
    )
}
