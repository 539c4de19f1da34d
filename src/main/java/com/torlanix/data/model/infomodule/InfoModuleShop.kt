package com.torlanix.data.model.infomodule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The shop an article, album or video belongs to (its name goes with a shared link). */
@Parcelize
data class InfoModuleShop(
    @SerializedName("ShopName") val shopName: String? = null,
) : Parcelable
