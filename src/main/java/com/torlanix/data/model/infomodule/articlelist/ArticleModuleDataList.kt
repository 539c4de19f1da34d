package com.torlanix.data.model.infomodule.articlelist

import com.google.gson.annotations.SerializedName

/** One article of the shop's article list (getArticleList), as the info module's article card (ArticleModuleItem) shows it. */
data class ArticleModuleDataList(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Type") val type: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Subtitle") val subtitle: String = "",
    @SerializedName("ImageUrl") val imageUrl: String = "",
    @SerializedName("PublishedDate") val publishedDate: String = "",
)
