/*
 * Holds per-card display settings: fav and cart button visibility, and the image ratio string.
 */
package app.salepage

data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val imgRatio: String,
)
