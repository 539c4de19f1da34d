package com.torlanix.data.model.category

import com.google.gson.annotations.SerializedName

/**
 * A shop category with its product count and sub-categories; the root category has id 0.
 */
data class Category(
    @SerializedName("CategoryId") val categoryId: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Count") val count: Int = 0,
    @SerializedName("ChildList") val childList: List<Category> = emptyList(),
)
