package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

/**
 * Item-to-items recommendations: products like the given sale page.
 */
data class I2iRequestBody(
    @SerializedName("item_id") val itemId: String,
) : JooiiRequestBody()
