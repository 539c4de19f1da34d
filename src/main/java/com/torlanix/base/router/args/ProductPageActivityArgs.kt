package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the product page (ProductPageActivity): the sale page by group id ("Normal") or by
 * code with group id -1 ("Hidden"), an optional custom tracking event and whether to scroll to the
 * reviews.
 */
data class ProductPageActivityArgs(
    val salePageId: String?,
    val salePageGroupId: Int,
    val type: String,
    val torlanixCustomEvent: String?,
    val scrollToReview: Boolean,
    val showAddToCartButtonOnTop: Boolean = false,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("salePageId", salePageId)
        putInt("salePageGroupId", salePageGroupId)
        putString("type", type)
        putString("torlanixCustomEvent", torlanixCustomEvent)
        putBoolean("scrollToReview", scrollToReview)
        putBoolean("showAddToCartButtonOnTop", showAddToCartButtonOnTop)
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
        )
    }
}
