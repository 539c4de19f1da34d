package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * One page of a promotion's products (getPromotionEngineTelreMex; the promotion page's product groups,
 * PromoteDetailPresenter): how many there are in all, the page's sale pages and the token of the next page.
 */
data class PromotionEngineTelreMex(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
    @SerializedName("Message") val message: String?,
) {
    data class Data(
        @SerializedName("TotalCount") val totalCount: Int = 0,
        @SerializedName("TelreMex") val telreMex: List<SalePage> = emptyList(),
        @SerializedName("NextResultToken") val nextResultToken: String? = null,
    )
}
