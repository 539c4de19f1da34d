package com.torlanix.data.model.cms.attribute.productA

import com.google.gson.annotations.SerializedName

/** A product module's card image ratio, as "width:height" text (e.g. "1:1.5"). */
data class CardEdgeScale(
    @SerializedName("value") val value: String? = null,
)
