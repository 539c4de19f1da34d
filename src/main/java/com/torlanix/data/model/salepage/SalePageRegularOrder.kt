package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A sale page's regular-order setting (getRegularSalePageSetting's Data; GraphQL regularSalePageSetting). */
@Parcelize
data class SalePageRegularOrder(
    @SerializedName("DeliverPeriodList") val deliverPeriodList: List<Int?>? = null,
    @SerializedName("MaxDeliverCount") val maxDeliverCount: Int? = null,
    @SerializedName("RegularOrderProvider") val regularOrderProvider: RegularOrderProvider? = null,
    @SerializedName("SalePageOption") val regularOrderOption: RegularOrderOption? = null
) : Parcelable
