package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * The shop's coupon filter settings (coupon-filter-settings): the filter sheet's groups, each a
 * title and its choices (coupon type with its custom type id, channel, custom catalog, sort), and
 * whether the custom group shows.
 */
data class TelroNexSetting(
    @SerializedName("CustomFilterEnabled") val customFilterEnabled: Boolean? = null,
    @SerializedName("CouponTypeGroup") val couponTypeGroup: Group<TypeItem>? = null,
    @SerializedName("ChannelGroup") val channelGroup: Group<ChannelItem>? = null,
    @SerializedName("CustomGroup") val customGroup: Group<CatalogItem>? = null,
    @SerializedName("SortGroup") val sortGroup: Group<SortItem>? = null,
) {
    data class Group<T>(
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Items") val items: List<T>? = null,
    )

    /** A coupon type choice: [type] is CouponType's value; a custom type carries its id. */
    data class TypeItem(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("Type") val type: String? = null,
        @SerializedName("CustomTypeId") val customTypeId: Long = 0L,
    )

    /** A channel choice: [channel] is CouponChannel's value. */
    data class ChannelItem(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("Channel") val channel: String? = null,
    )

    data class CatalogItem(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("CatalogId") val catalogId: Long = 0L,
    )

    /** A sort choice: [sort] is CouponSort's value. */
    data class SortItem(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("Sort") val sort: String? = null,
    )
}
