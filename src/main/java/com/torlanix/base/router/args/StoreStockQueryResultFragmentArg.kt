package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the store-stock result (StoreStockQueryResultFragment, from StoreEvent.NavToStoreStockResult):
 * the queried sale page ([productId]), the city ([skuId], -99 for overseas stores) and the area ([qty], null for
 * the whole city), under the names the result page reads.
 */
data class StoreStockQueryResultFragmentArg(
    val productId: Long,
    val skuId: Int,
    val qty: Int?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putLong("productId", productId)
        putInt("skuId", skuId)
        qty?.let { putInt("qty", it) }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryResultFragmentArg = StoreStockQueryResultFragmentArg(
            bundle.getLong("productId"),
            bundle.getInt("skuId"),
            if (bundle.containsKey("qty")) bundle.getInt("qty") else null,
        )
    }
}
