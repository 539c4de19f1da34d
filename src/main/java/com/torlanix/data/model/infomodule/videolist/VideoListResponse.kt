package com.torlanix.data.model.infomodule.videolist

import com.google.gson.annotations.SerializedName

/** The shop's videos, newest first (getVideoList): "API0001" with a page of the list, other codes with a message. */
data class VideoListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(@SerializedName("List") val list: List<VideoModuleDataList> = emptyList())
}
