package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * A page of the products a promotion lists (getPromotionEngineTelreMex; the promotion page's grid): the page's sale
 * pages, how many the promotion lists in all, and the token of the next page where the list is paged by token.
 */
data class PromotionEngineTelreMex(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data,
    @SerializedName("Message") val message: String,
) {
    data class Data(
        @SerializedName("SalePageList") val telreMex: List<SalePage>,
        @SerializedName("TotalCount") val totalCount: Int,
        @SerializedName("NextResultToken") val nextResultToken: String?,
    )
}
