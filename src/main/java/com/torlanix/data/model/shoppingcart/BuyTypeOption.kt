package com.torlanix.data.model.shoppingcart

/**
 * How a cart line is bought: a regular (periodic) order or once only. [value] is the code the SKU sheet's buy-type
 * options carry and the add-to-cart's InsertItemOption.BuyType sends; the tree gives no codes, so it is the
 * declaration order.
 */
enum class BuyTypeOption {
    Regular,
    OnlyOnce;

    val value: Int get() = ordinal

    companion object {
        /** The buy type with code [value]; no code, or an unknown one, is a regular order. */
        fun from(value: Int?): BuyTypeOption = entries.firstOrNull { it.value == value } ?: Regular
    }
}
