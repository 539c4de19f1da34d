package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The album detail answer (getAlbumDetail): "API0001" with the album's [data], other codes with a
 * [message] for the shopper.
 */
@Parcelize
data class InfoModuleAlbumDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleAlbumDetailData,
) : Parcelable
