package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import kotlinx.parcelize.Parcelize

/** A sale page's regular-order setting (getRegularSalePageSetting's Data; GraphQL regularSalePageSetting). */
@Parcelize
data class SalePageRegularOrder(
    @SerializedName("DeliverPeriodList") val deliverPeriodList: List<Int?>? = null,
    @SerializedName("MaxDeliverCount") val maxDeliverCount: Int? = null,
    @SerializedName("RegularOrderProvider") val regularOrderProvider: RegularOrderProvider? = null,
    @SerializedName("SalePageOption") val regularOrderOption: RegularOrderOption? = null
) : Parcelable {
    companion object {
        /**
         * From the sale page's GraphQL regular-order setting: the provider by its name, the option
         * by its number in declaration order (0 Regular, 1 HasBuyOnce); unknown values stay null.
         */
        fun from(setting: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? = setting?.let {
            SalePageRegularOrder(
                deliverPeriodList = it.deliverPeriodList,
                maxDeliverCount = it.maxDeliverCount,
                regularOrderProvider = RegularOrderProvider.values().firstOrNull { p -> p.name.equals(it.regularOrderProvider, ignoreCase = true) },
                regularOrderOption = it.salePageOption?.let { o -> RegularOrderOption.values().getOrNull(o) }
            )
        }
    }
}
