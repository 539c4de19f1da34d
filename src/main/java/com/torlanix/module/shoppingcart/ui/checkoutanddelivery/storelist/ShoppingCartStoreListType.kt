/*
 * Maps each store list type to the integer code sent as the API's type parameter, and from returns
 * null for a code that matches no entry.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

enum class ShoppingCartStoreListType(val value: Int) {
    All(0), Domestic(1), Abroad(2);

    companion object {
        fun from(value: Int): ShoppingCartStoreListType? = entries.firstOrNull { it.value == value }
    }
}
