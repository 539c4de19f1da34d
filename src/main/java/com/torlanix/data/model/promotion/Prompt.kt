package com.torlanix.data.model.promotion

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One notice of a promotion's detail (PromotionEngineDetailData.prompts): the message shown when its page opens. */
@Parcelize
data class Prompt(
    @SerializedName("Message") val message: String? = null,
) : Parcelable
