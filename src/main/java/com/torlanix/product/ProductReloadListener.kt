package com.torlanix.product

/** A screen that loads a sale page again by its id (ProductPageActivity: progress shown, page fetched anew). */
interface ProductReloadListener {
    fun reloadSalePage(salePageId: Int)
}
