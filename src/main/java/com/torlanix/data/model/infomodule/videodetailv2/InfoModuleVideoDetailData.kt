package com.torlanix.data.model.infomodule.videodetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.InfoModuleShop
import kotlinx.parcelize.Parcelize

/**
 * A video's detail (getVideoDetail): title, subtitle, publish date, the clip's link, the HTML
 * introduction and the products linked under it.
 */
@Parcelize
data class InfoModuleVideoDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Subtitle") val subtitle: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("ClipLink") val clipLink: String? = null,
    @SerializedName("Introduction") val introduction: String = "",
    @SerializedName("Shop") val shop: InfoModuleShop? = null,
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
) : Parcelable
