package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

/**
 * Words-to-items recommendations: products for keywords or tag codes.
 */
data class W2iRequestBody(
    @SerializedName("words") val words: List<String>,
) : JooiiRequestBody()
