package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a sale page's specification (the extra query's subInfo.notKeyPropertyList): its
 * name and its values, shown by the product page's spec list (ProductSpecViewHolder).
 */
@Parcelize
data class NotKeyProperty(
    @JvmField val name: String,
    @JvmField val values: List<String>
) : Parcelable
