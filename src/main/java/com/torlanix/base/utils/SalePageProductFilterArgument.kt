package com.torlanix.base.utils

import com.torlanix.base.data.productfilter.SelectedItemTag
import java.io.Serializable

/**
 * The filter a product list opens with (from a category link's minPrice, maxPrice, payType,
 * shippingType and tags parameters); empty values mean no filter.
 */
data class SalePageProductFilterArgument(
    val minPrice: String = "",
    val maxPrice: String = "",
    val payType: String = "",
    val shippingType: String = "",
    val tags: List<SelectedItemTag> = emptyList(),
) : Serializable
