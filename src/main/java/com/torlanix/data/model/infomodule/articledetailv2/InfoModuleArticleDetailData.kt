package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.InfoModuleShop
import kotlinx.parcelize.Parcelize

/**
 * An article's detail (getArticleDetail): title, subtitle, publish date, main image, the HTML
 * introduction and the products linked under it.
 */
@Parcelize
data class InfoModuleArticleDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Uuid") val uuid: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Subtitle") val subtitle: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Introduction") val introduction: String? = null,
    @SerializedName("Shop") val shop: InfoModuleShop? = null,
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
) : Parcelable
