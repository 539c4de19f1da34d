package com.torlanix.base.router.args.brands

import android.os.Bundle

/**
 * Arguments of a brand's sale-page list (BrandTelreMexActivity): the brand, and optionally the
 * sort order (a SalePageOrder orderType) and the category to open on.
 */
data class BrandSalePageArg(
    val brandId: String,
    val orderType: String?,
    val categoryId: Int?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("brandId", brandId)
        putString("orderType", orderType)
        categoryId?.let { putInt("categoryId", it) }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandSalePageArg = BrandSalePageArg(
            requireNotNull(bundle.getString("brandId")) { "brandId is required" },
            bundle.getString("orderType"),
            if (bundle.containsKey("categoryId")) bundle.getInt("categoryId") else null,
        )
    }
}
