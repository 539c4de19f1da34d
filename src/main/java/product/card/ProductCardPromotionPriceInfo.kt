/*
 * Holds a formatted promotion price pair and its optional label.
 */
package product.card

data class ProductCardPromotionPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLabel: String?
) {
    /**
     * Keeps the promotion prices but takes layout and style from the original, so both render
     * alike; the label is dropped.
     */
    fun withLayoutOf(originalPrice: ProductCardPriceInfo): ProductCardPriceInfo {
        return ProductCardPriceInfo(
            mainPrice = mainPrice,
            suggestPrice = suggestPrice,
            priceLayout = originalPrice.priceLayout,
            mainPriceStyle = originalPrice.mainPriceStyle,
        )
    }
}
