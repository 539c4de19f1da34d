package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the web cart (ShoppingCartV2Activity): the cart page to open; the routes that open
 * the cart itself pass an empty value.
 */
data class ShoppingCartV2Arg(
    val page: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("page", page)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartV2Arg = ShoppingCartV2Arg(bundle.getString("page") ?: "")
    }
}
