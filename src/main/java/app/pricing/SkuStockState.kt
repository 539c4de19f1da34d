package app.pricing

import app.cart2.AddToCartType

/** The stock state of the SKU chosen in the SKU sheet, as the sheet's cart button shows it. */
enum class SkuStockStatus {
    /** In stock: the button adds to the cart (or buys, per [SkuStockState.addToCartType]). */
    NotSoldOut,

    /** Sold out: the button subscribes to the back-in-stock alert. */
    SoldOut,

    /** Sold out and already subscribed: the button cancels the alert. */
    Subscribed,
}

/** The chosen SKU's [status] and the sheet's add-to-cart mode, which labels the cart button. */
data class SkuStockState(
    val status: SkuStockStatus,
    val addToCartType: AddToCartType,
)
