package app.product.sku

/**
 * What the SKU sheet asks of the screen hosting it (ProductSKUDialogFragment): close it, open the
 * cart, or reload its data. A host that has nothing to reload keeps the default.
 */
interface SkuDialogCallback {
    fun onDismiss()

    fun onGoToShoppingCart()

    fun onRefresh() {}
}
