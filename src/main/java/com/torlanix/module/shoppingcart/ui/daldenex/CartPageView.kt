package com.torlanix.module.shoppingcart.ui.daldenex

/** The cart page as its rows see it. */
interface CartPageView {

    /** The cart rows' actions on a sale page group. */
    interface SalePageItemListener {
        /** The shopper tapped a group's shipping row (its temperature and free-shipping hint). */
        fun onShippingHere()
    }
}
