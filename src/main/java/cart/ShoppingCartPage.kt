package cart

/**
 * The cart screen as its pages and callbacks drive it (ShoppingCartActivity): retry and reload the
 * cart, ask for a retail store, leave the preview, reload for a filter, and show the empty cart.
 */
interface ShoppingCartPage {
    fun onRetry()
    fun reloadShoppingCart()
    fun requestRetailStore()
    fun onRefreshPreview()
    fun onFilter(filter: String)
    fun onEmpty()
}
