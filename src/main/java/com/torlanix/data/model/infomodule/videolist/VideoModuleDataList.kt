package com.torlanix.data.model.infomodule.videolist

import com.google.gson.annotations.SerializedName

/** One video of the shop's video list (getVideoList), as the info module's video card (VideoModuleItem) shows it; clipLink is the video's page. */
data class VideoModuleDataList(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Type") val type: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("Subtitle") val subtitle: String = "",
    @SerializedName("ClipLink") val clipLink: String = "",
    @SerializedName("PublishedDate") val publishedDate: String = "",
)
