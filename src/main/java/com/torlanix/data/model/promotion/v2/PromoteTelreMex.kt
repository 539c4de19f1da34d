package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One of a promotion's products as its sale page card shows it (PromoteSalePageView): picture, title, prices and
 * whether it is sold out, with what a sold-out product still offers.
 */
data class PromoteTelreMex(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
    @SerializedName("IsSoldOut") val isSoldOut: Boolean = false,
    @SerializedName("SoldOutActionType") val soldOutActionType: String? = null,
)
