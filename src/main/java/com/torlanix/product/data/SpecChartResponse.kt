package com.torlanix.product.data

import com.google.gson.annotations.SerializedName

/** A spec chart as the FTS server answers it (FtsApiService.getSpecChartById): its HTML [SpecChartContent.content]. */
data class SpecChartResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: SpecChartContent = SpecChartContent(),
)

/** The chart's HTML; null when the chart has none. */
data class SpecChartContent(
    @SerializedName("Content") val content: String? = null,
)
