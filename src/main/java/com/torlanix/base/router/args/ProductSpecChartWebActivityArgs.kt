package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of ProductSpecChartWebActivity (a product's size/spec chart page): the chart's title and
 * its HTML content, as the product page passes them (its SpecChartViewData).
 */
data class ProductSpecChartWebActivityArgs(
    val title: String?,
    val htmlContent: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("htmlContent", htmlContent)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductSpecChartWebActivityArgs =
            ProductSpecChartWebActivityArgs(bundle.getString("title"), bundle.getString("htmlContent"))
    }
}
