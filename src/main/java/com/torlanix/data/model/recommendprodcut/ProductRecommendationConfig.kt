package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/**
 * Where product recommendations show and which engine fills them (getProductRecommendationConfig);
 * saved as JSON at start. An empty config means no recommendations.
 */
data class ProductRecommendationConfig(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Data? = null,
    @SerializedName("Message") val message: String? = null,
) {
    data class Data(
        @SerializedName("IsEnable") val isEnable: Boolean?,
        @SerializedName("Page") val page: Page?,
    )

    data class Page(
        @SerializedName("ProductPage") val productPage: PageSetting?,
        @SerializedName("SalePageList") val telreMex: PageSetting?,
        @SerializedName("SearchResultPage") val searchResultPage: PageSetting?,
        @SerializedName("SearchPage") val searchPage: PageSetting? = null,
        @SerializedName("TagCategory") val tagCategory: PageSetting? = null,
    )

    data class PageSetting(@SerializedName("Placement") val placement: Placement?)

    data class Placement(
        @SerializedName("RecommendationA") val recommendationA: Recommendation?,
        @SerializedName("RecommendationB") val recommendationB: Recommendation?,
    )

    /** One slot: on or off, the engine (sourceType) and its scenario and size (sourceInfo). */
    data class Recommendation(
        @SerializedName("IsEnable") val isEnable: Boolean?,
        @SerializedName("SourceType") val sourceType: String?,
        @SerializedName("SourceInfo") val sourceInfo: SourceInfo?,
        @SerializedName("AdditionalInfo") val additionalInfo: AdditionalInfo? = null,
    )

    /** Where an embedded slot goes in a list: before row embeddedFirstRow, then every embeddedInterval rows. */
    data class AdditionalInfo(
        @SerializedName("EmbeddedFirstRow") val embeddedFirstRow: Int?,
        @SerializedName("EmbeddedInterval") val embeddedInterval: Int?,
    )

    data class SourceInfo(
        @SerializedName("SourceId") val sourceId: String?,
        @SerializedName("Quantity") val quantity: Int?,
    )
}
