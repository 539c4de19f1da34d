package com.torlanix.data.model.shopinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop's introduction (fetchShopIntroduction), passed to the shop-info tab in its arguments.
 */
@Parcelize
data class ShopIntroduction(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: String?,
    @SerializedName("Message") val message: String?,
    /** The shop's own entry; its category is the one the main page's category tab lists. */
    @SerializedName("ShopIntroduceEntity") val ShopIntroduceEntity: ShopIntroduceEntity? = null,
) : Parcelable

@Parcelize
data class ShopIntroduceEntity(
    @SerializedName("CategoryId") val CategoryId: Int? = null,
) : Parcelable
