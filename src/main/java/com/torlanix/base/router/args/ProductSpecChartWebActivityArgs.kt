package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of ProductSpecChartWebActivity (a product's size/spec chart page): the chart's title and
 * the URL of its web page, as the product page passes them.
 */
data class ProductSpecChartWebActivityArgs(
    val title: String?,
    val specUrl: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("specUrl", specUrl)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductSpecChartWebActivityArgs =
            ProductSpecChartWebActivityArgs(bundle.getString("title"), bundle.getString("specUrl"))
    }
}
