package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.InfoModuleShop
import kotlinx.parcelize.Parcelize

/**
 * An album's detail (getAlbumDetail): title, subtitle, publish date, its gallery of image urls and the
 * products linked under it.
 */
@Parcelize
data class InfoModuleAlbumDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Uuid") val uuid: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Subtitle") val subtitle: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("Shop") val shop: InfoModuleShop? = null,
    @SerializedName("GalleryList") val galleryList: List<String> = emptyList(),
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
) : Parcelable
