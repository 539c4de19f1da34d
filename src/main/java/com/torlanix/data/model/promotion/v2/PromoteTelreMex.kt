package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One of a promotion's products as its sale page card shows it (PromoteSalePageView): picture, title, prices and
 * whether it is sold out, with what a sold-out product still offers; its sale page id opens it and adds it to the cart.
 */
data class PromoteTelreMex(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
    @SerializedName("IsSoldOut") val isSoldOut: Boolean = false,
    @SerializedName("SoldOutActionType") val soldOutActionType: String? = null,
    @SerializedName("SalePageId") val salePageId: Int = 0,
)
