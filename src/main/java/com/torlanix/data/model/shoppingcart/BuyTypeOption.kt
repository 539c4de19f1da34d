package com.torlanix.data.model.shoppingcart

/** How a cart line is bought: a regular (periodic) order or once only. */
enum class BuyTypeOption {
    Regular,
    OnlyOnce,
}
