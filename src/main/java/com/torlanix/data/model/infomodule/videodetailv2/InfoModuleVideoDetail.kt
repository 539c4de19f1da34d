package com.torlanix.data.model.infomodule.videodetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The video detail answer (getVideoDetail): "API0001" with the video's [data], other codes with a
 * [message] for the shopper.
 */
@Parcelize
data class InfoModuleVideoDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleVideoDetailData,
) : Parcelable
