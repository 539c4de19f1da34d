package com.torlanix.base.router.args

import android.os.Bundle
import app.json.GsonHolder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Arguments of the store-stock query (StoreStockQueryFragment, opened from a product page): the sale page whose
 * stock is asked for, carried in the bundle as its JSON.
 */
data class StoreStockQueryFragmentArg(
    val salePageWrapper: SalePageWrapper?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        salePageWrapper?.let { putString(KEY, GsonHolder.gson.toJson(it)) }
    }

    companion object {
        private const val KEY = "salePageWrapper"

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryFragmentArg = StoreStockQueryFragmentArg(
            bundle.getString(KEY)?.let { GsonHolder.gson.fromJson(it, SalePageWrapper::class.java) }
        )
    }
}
