package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * One gift step of a free-gift promotion's detail: its purchase tag (or, for the reach-price type,
 * its collection id), what reaches it, how many gifts it gives and their picture.
 */
@Parcelize
data class PromotionEngineDetailGiftRule(
    @SerializedName("PromotionTag") val promotionTag: String? = null,
    @SerializedName("CollectionId") val collectionId: String? = null,
    @SerializedName("ReachPiece") val reachPiece: Int? = null,
    @SerializedName("ReachPrice") val reachPrice: BigDecimal? = null,
    @SerializedName("Qty") val qty: Int? = null,
    @SerializedName("PicUrl") val picUrl: String? = null,
    @SerializedName("IsMultiplePic") val isMultiplePic: Boolean? = null,
) : Parcelable
