package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product group of a promotion (the grouped-piece promotion's groups; the must-collect and default
 * groups the promotion page adds): the promotion tag its sale pages carry, its name and the colour the
 * basket marks its rows with. An empty tag id stands for "no group".
 */
@Parcelize
data class PromotionEngineGroup(
    @SerializedName("TagId") val tagId: String,
    @SerializedName("Title") val title: String,
    @SerializedName("ColorCode") val colorCode: String,
) : Parcelable
