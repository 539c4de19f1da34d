package com.torlanix.data.model.category

import com.google.gson.annotations.SerializedName

/**
 * A shop category with its product count and sub-categories; the root category has id 0.
 * The sidebar (app.sidebar.SidebarData) fills it from its GraphQL category list, with the sort
 * order, display type, picture, system flag and whether it has children.
 */
data class Category(
    @SerializedName("CategoryId") var categoryId: Int = 0,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Count") val count: Int = 0,
    @SerializedName("ChildList") var childList: List<Category> = emptyList(),
) {
    var sort: Int = 0
    var displayType: String? = null
    var picUrl: String = ""
    var isSystemCategory: Boolean = false
    var parent: Boolean = false
}
