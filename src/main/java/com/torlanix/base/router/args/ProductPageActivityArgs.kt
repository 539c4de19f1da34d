package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the product page (ProductPageActivity): the sale page by group id ("Normal") or by
 * code with group id -1 ("Hidden"), an optional custom tracking event and whether to scroll to the
 * reviews; [searchString]: the search term the page was found with, if any (the Facebook content view logs it).
 */
data class ProductPageActivityArgs(
    val salePageId: String?,
    val salePageGroupId: Int,
    val type: String,
    val torlanixCustomEvent: String?,
    val scrollToReview: Boolean,
    val showAddToCartButtonOnTop: Boolean = false,
    val searchString: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("salePageId", salePageId)
        putInt("salePageGroupId", salePageGroupId)
        putString("type", type)
        putString("torlanixCustomEvent", torlanixCustomEvent)
        putBoolean("scrollToReview", scrollToReview)
        putBoolean("showAddToCartButtonOnTop", showAddToCartButtonOnTop)
        putString("searchString", searchString)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs = ProductPageActivityArgs(
            bundle.getString("salePageId"),
            bundle.getInt("salePageGroupId", -1),
            bundle.getString("type") ?: "Normal",
            bundle.getString("torlanixCustomEvent"),
            bundle.getBoolean("scrollToReview"),
            bundle.getBoolean("showAddToCartButtonOnTop"),
            bundle.getString("searchString"),
        )
    }
}
