/*
 * Bundles a search's keyword, category, sort order, price bounds, pay and shipping types and
 * selected tags into a Parcelable that can be passed through a Bundle. writeToParcel writes the
 * seven strings, then the tag count, then each tag as a Serializable. createFromParcel reads them
 * back in that same order, so both sides must be changed together.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag

data class SearchResultFragmentArgument(
    val keyword: String = "",
    val categoryId: String = "",
    val order: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
    val tagIdList: List<SelectedItemTag> = emptyList(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchResultFragmentArgument> {
        /**
         * Every readString is asserted non-null, which holds because writeToParcel only ever
         * writes the non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel) = SearchResultFragmentArgument(
            keyword = parcel.readString()!!,
            categoryId = parcel.readString()!!,
            order = parcel.readString()!!,
            minPrice = parcel.readString()!!,
            maxPrice = parcel.readString()!!,
            payTypes = parcel.readString()!!,
            shippingTypes = parcel.readString()!!,
            tagIdList = ArrayList<SelectedItemTag>().apply {
                // The count written before the tags says how many entries follow; for example a
                // stored 2 reads exactly two Serializable tags, and 0 gives an empty list.
                repeat(parcel.readInt()) {
                    add(
                        parcel.readSerializable() as SelectedItemTag
                    )
                }
            },
        )

        override fun newArray(size: Int): Array<SearchResultFragmentArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(keyword)
        out.writeString(categoryId)
        out.writeString(order)
        out.writeString(minPrice)
        out.writeString(maxPrice)
        out.writeString(payTypes)
        out.writeString(shippingTypes)
        // The size must come before the tags, or the reader cannot tell where the list ends.
        out.writeInt(tagIdList.size)
        tagIdList.forEach {
            out.writeSerializable(it)
        }
    }
}
