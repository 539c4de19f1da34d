package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * Field names match the JSON keys exactly, so renaming a property changes what Gson reads; only
 * promotionPriceList is mapped through SerializedName. Nullable fields may be absent from the
 * response.
 */
data class SalePage(
    val IsAppOnly: Boolean,
    val IsSoldOut: Boolean,
    val Price: BigDecimal,
    val Rank: Int,
    val SalePageId: Int,
    val SalePageImageUrl: String,
    val SuggestPrice: BigDecimal,
    val Title: String,
    val SellingQty: Int,
    val SoldOutActionType: String,
    val PriceDisplayType: PriceDisplayType?,
    val PairsPoints: Int?,
    val PairsPrice: BigDecimal?,
    val DisplayTags: List<DisplayTagGroup>?,
    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PricePromotionResponse>?,
    val IsRestricted: Boolean,
) {
    /** [IsRestricted] as the promotion page's card and its click listener read it. */
    val isRestricted: Boolean get() = IsRestricted

    /** [SalePageId] as the promotion page's card holder reads it. */
    @get:JvmName("salePageIdValue")
    val salePageId: Int get() = SalePageId

    /** [Price] and [SuggestPrice] as the promotion page's presenter reads them (the card's promotion price). */
    @get:JvmName("priceValue")
    val price: BigDecimal get() = Price

    @get:JvmName("suggestPriceValue")
    val suggestPrice: BigDecimal get() = SuggestPrice

    /** [SalePageImageUrl] as the promotion basket (EvmeVioLayout.addSkuToBasket) reads it. */
    @get:JvmName("salePageImageUrlValue")
    val salePageImageUrl: String get() = SalePageImageUrl
}
