package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the cart screen (ShoppingCartActivity): the cart type it opens (the cart link's
 * scheme, kept as the current preview type); null opens the shopper's default cart.
 */
data class ShoppingCartActivityArgs(
    val cartType: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("cartType", cartType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartActivityArgs =
            ShoppingCartActivityArgs(bundle.getString("cartType"))
    }
}
