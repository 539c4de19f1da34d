package app.cart.promotion

/** The retail store notice above the cart (DaldeNexView.showWarning): the store's nearest available time and whether the store can be changed. */
data class RetailStoreInfo(
    val nearestAvailableTimeMessage: String?,
    val isRetailStoreEditable: Boolean,
)
