package com.torlanix.data.model.infomodule.articlelist

import com.google.gson.annotations.SerializedName

/** The shop's articles, newest first (getArticleList): "API0001" with a page of the list, other codes with a message. */
data class ArticleListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(@SerializedName("List") val list: List<ArticleModuleDataList> = emptyList())
}
