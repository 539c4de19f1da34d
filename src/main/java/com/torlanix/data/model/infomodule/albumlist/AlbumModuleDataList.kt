package com.torlanix.data.model.infomodule.albumlist

import com.google.gson.annotations.SerializedName

/** One album of the shop's album list (getAlbumList), as the info module's album card (AlbumModuleItem) shows it. */
data class AlbumModuleDataList(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Type") val type: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Subtitle") val subtitle: String = "",
    @SerializedName("ImageUrl") val imageUrl: String = "",
    @SerializedName("PublishedDate") val publishDate: String = "",
)
