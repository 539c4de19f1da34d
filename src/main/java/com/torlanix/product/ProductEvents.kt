package com.torlanix.product

import androidx.lifecycle.MutableLiveData

/**
 * The product page's events other screens follow: [salePageChanged] takes a value when a sale page's state changed
 * on the product page (put in the cart, the favourites), and the category list (TelreMexFragment, through
 * salepage.SalePageEventObserver) refreshes its cards then. Nothing posts to it yet in the tree.
 */
object ProductEvents {
    val salePageChanged = MutableLiveData<Any?>()
}
