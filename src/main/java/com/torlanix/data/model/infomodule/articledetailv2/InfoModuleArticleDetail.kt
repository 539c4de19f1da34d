package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The article detail answer (getArticleDetail): "API0001" with the article's [data], other codes with a
 * [message] for the shopper.
 */
@Parcelize
data class InfoModuleArticleDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleArticleDetailData,
) : Parcelable
