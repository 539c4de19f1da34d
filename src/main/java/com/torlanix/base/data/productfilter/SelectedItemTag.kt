package com.torlanix.base.data.productfilter

import java.io.Serializable

/** One selected product tag of a filter: its group (e.g. "N1-S-Brand") and the tag's key id. */
data class SelectedItemTag(
    val groupId: String,
    val keyId: String,
) : Serializable {
    /** The tag's id under the name the filter sheet's merge and repositories read. */
    val tagId: String get() = keyId
}
