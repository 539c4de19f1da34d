package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

/**
 * Person-to-items recommendations: products for a visitor (by user id).
 */
data class P2iRequestBody(
    @SerializedName("user_id") val userId: String,
) : JooiiRequestBody()
